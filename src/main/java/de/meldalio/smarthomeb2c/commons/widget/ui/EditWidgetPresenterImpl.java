/*
 * Loads the favorite scene ids from WidgetManager, maps them to view models, and keeps the view's
 * list and its visibility in step with them. Removing a favorite rebuilds the list from storage,
 * filters it, saves it back and refreshes the view, closing the screen once nothing is left. The
 * top-bar action saves whatever list the view passes in and closes. Bus registration in
 * onViewsInitialised is undone in onDestroy.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EditWidgetPresenterImpl extends BasePresenter<EditWidgetMvpContract.View> implements EditWidgetMvpContract.Presenter {

    private final Bus bus;
    private final WidgetManager widgetManager;
    private final WidgetMapper favoriteMapper;

    public EditWidgetPresenterImpl(WidgetManager widgetManager,
                                   WidgetMapper favoriteMapper,
                                   Bus bus) {
        this.bus = bus;
        this.widgetManager = widgetManager;
        this.favoriteMapper = favoriteMapper;
    }

    /**
     * Reads storage on every call, so each caller works on the saved state rather than on a list
     * held by the presenter.
     */
    private List<WidgetViewModel> getFavoriteScenes() {
        List<String> favoriteScenes = widgetManager.getFavoriteScenes();
        return favoriteMapper.fromSceneIds(favoriteScenes);
    }

    /**
     * The new list is pushed to the view first and visibility is set afterwards. An empty list
     * hides the list; otherwise it is shown.
     */
    private void refreshScenesList(List<WidgetViewModel> favoriteModels) {
        view().refreshScenesList(favoriteModels);
        if (favoriteModels.isEmpty()) {
            view().hideScenesList();
        } else {
            view().displaySceneList();
        }
    }

    @Override
    public void onDestroy() {
        bus.unregister(this);
    }

    @Override
    @NotNull
    protected EditWidgetMvpContract.View nullView() {
        return new EditWidgetMvpContract.View() {
            @Override
            public void displaySceneList() {

            }

            @Override
            public void hideScenesList() {

            }

            @Override
            public void closeScreen() {

            }

            @Override
            public void refreshScenesList(List<WidgetViewModel> scenes) {

            }

            @Override
            public void initScenesList(List<WidgetViewModel> favoriteModels) {

            }
        };
    }

    @Override
    public void onFavoriteRemoved(String widgetId, WidgetItemType type) {
        List<WidgetViewModel> scenes = getFavoriteScenes();
        Iterator<WidgetViewModel> sceneIterator = scenes.iterator();
        while (sceneIterator.hasNext()) {
            WidgetViewModel scene = sceneIterator.next();
            if (scene.getId() == null || scene.getId().equals(widgetId)) {
                sceneIterator.remove();
            }
        }
        // The result is saved under SCENE regardless of the type argument.
        widgetManager.saveFavoriteModels(scenes, WidgetItemType.SCENE);
        refreshScenesList(scenes);

        // Closing comes after the save and refresh, so the emptied list is already stored when the
        // screen goes away.
        if (scenes.isEmpty()) {
            view().closeScreen();
        }
    }

    @Override
    public void onViewsInitialised() {
        bus.register(this);
        List<WidgetViewModel> favoriteModels = getFavoriteScenes();
        view().initScenesList(favoriteModels);
        if (favoriteModels.isEmpty()) {
            view().hideScenesList();
        } else {
            view().displaySceneList();
        }
    }

    @Override
    public void onTopBarClicked(List<WidgetViewModel> favoriteModels) {
        widgetManager.saveFavoriteModels(favoriteModels, WidgetItemType.SCENE);
        view().closeScreen();
    }

    @Override
    public void onOrderChanged() {
    }

}
