/*
 * Declares the view and presenter pair for a screen that lists the scenes still available to add
 * to the widget. The presenter is bound to a View, started with onViewsInitialised and released
 * with onDestroy.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;

import java.util.List;

public class AddToWidgetMvpContract {

    public interface View extends MvpView {

        void showNoFavorites();

        void displaySceneList(List<WidgetViewModel> deviceModels);

        void hideScenesList();
    }

    public interface Presenter extends ViewAttachable<View> {

        @Override
        void bindView(View view);

        @Override
        void unbindView();

        void onViewsInitialised();

        void onDestroy();
    }
}
