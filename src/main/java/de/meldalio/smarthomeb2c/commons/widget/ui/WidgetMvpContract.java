/*
 * Declares the view and presenter for the main widget settings screen. The screen shows favorite
 * scenes or one of three empty states and toggles an add-widgets button. The presenter reacts to
 * devices loading and to favorites being added, removed or reordered. It is bound to a View,
 * started with onViewsInitialised and stopped with onDestroy.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;

import java.util.List;

public interface WidgetMvpContract {

    interface View extends MvpView {
        void displaySceneList(List<WidgetViewModel> deviceModels);

        void showNoWidgets();

        void showNoDevices();

        void showNoAvailableFavorites();

        void hideNoFavorites();

        void hideScenesList();

        void disableAddWidgetsButton();

        void enableAddWidgetsButton();

        void hideNotAvailableView();
    }

    interface Presenter extends ViewAttachable<View> {
        @Override
        void bindView(View view);

        @Override
        void unbindView();

        void devicesLoaded();

        void onViewsInitialised();

        void onFavoriteRemoved(String widgetId, WidgetItemType type);

        void onFavoriteAdded(String widgetId, WidgetItemType type);

        void onOrderChanged();

        void onDestroy();
    }

}
