/*
 * Takes the scene ids that WidgetManager reports as still available for favorites, turns them into
 * view models through WidgetMapper, and shows them. When there are none, it hides the list and
 * shows an empty state instead. onViewsInitialised registers with the Otto bus and renders once,
 * and onDestroy unregisters, so the two calls form a pair.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddToWidgetPresenterImpl extends BasePresenter<AddToWidgetMvpContract.View> implements AddToWidgetMvpContract.Presenter {

    private final Bus bus;
    private final WidgetMapper widgetMapper;
    private final WidgetManager widgetManager;

    public AddToWidgetPresenterImpl(WidgetManager widgetManager,
                                    WidgetMapper widgetMapper,
                                    Bus bus) {
        this.widgetManager = widgetManager;
        this.widgetMapper = widgetMapper;
        this.bus = bus;
    }

    /**
     * Reads the ids from the manager and maps them on every call, so each render reflects the
     * stored state rather than a list cached in the presenter.
     */
    private List<WidgetViewModel> getAvailableScenes() {
        List<String> availableScenesForFavorites = widgetManager.getAvailableScenesForFavorites();
        return widgetMapper.fromSceneIds(availableScenesForFavorites);
    }

    /**
     * For an empty list the view gets hideScenesList and then showNoFavorites. For, say, three
     * scenes it gets only displaySceneList with all three, and neither the hide call nor the
     * empty-state call is made.
     */
    private void handleAvailableFavoritesList() {
        List<WidgetViewModel> scenes = getAvailableScenes();

        if (scenes.isEmpty()) {
            view().hideScenesList();
        } else {
            view().displaySceneList(scenes);
        }
        if (scenes.isEmpty()) {
            view().showNoFavorites();
        }
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
    }

    @Override
    @NotNull
    protected AddToWidgetMvpContract.View nullView() {
        return new AddToWidgetMvpContract.View() {
            @Override
            public void showNoFavorites() {

            }

            @Override
            public void displaySceneList(List<WidgetViewModel> deviceModels) {

            }

            @Override
            public void hideScenesList() {

            }
        };
    }

    @Override
    public void onViewsInitialised() {
        bus.register(this);
        handleAvailableFavoritesList();
    }

}
