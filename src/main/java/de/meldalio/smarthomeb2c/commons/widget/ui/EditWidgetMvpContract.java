/*
 * Declares the view and presenter for a screen where the user edits favorite scenes by removing
 * entries, saving the current order from the top bar and closing. The View receives the list once
 * through initScenesList and later updates through refreshScenesList.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;

import java.util.List;

public interface EditWidgetMvpContract {

    interface View extends MvpView {
        void displaySceneList();

        void hideScenesList();

        void closeScreen();

        void refreshScenesList(List<WidgetViewModel> scenes);

        void initScenesList(List<WidgetViewModel> favoriteModels);
    }

    interface Presenter extends ViewAttachable<View> {
        @Override
        void bindView(View view);

        @Override
        void unbindView();

        void onFavoriteRemoved(String widgetId, WidgetItemType type);

        void onViewsInitialised();

        void onTopBarClicked(List<WidgetViewModel> favoriteModels);

        void onOrderChanged();

        void onDestroy();
    }

}
