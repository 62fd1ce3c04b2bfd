/*
 * Rebuilds the widget settings screen from stored state whenever something may have changed: on
 * start, on room-list and detail-info events from the Otto bus, on each emission of the scenes
 * stream, and when devices load or favorites change. Each rebuild maps the stored favorite ids to
 * view models, picks the list or an empty-state message, enables the add button only while scenes
 * remain available, and asks WidgetUtils to update the small and big widgets.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetRoomListSuccessEvent;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.commons.widget.WidgetViewModel;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.List;

public class WidgetPresenterImpl extends RxPresenter<WidgetMvpContract.View> implements WidgetMvpContract.Presenter {

    private final Bus eventBus;
    private final Utils utils;
    private final WidgetManager widgetManager;
    private final WidgetMapper widgetMapper;
    private final ScenesManager scenesManager;

    public WidgetPresenterImpl(Bus eventBus,
                               Utils utils,
                               WidgetManager widgetManager,
                               WidgetMapper widgetMapper,
                               ScenesManager scenesManager) {
        super(utils.getRxUtils());
        this.eventBus = eventBus;
        this.utils = utils;
        this.widgetManager = widgetManager;
        this.widgetMapper = widgetMapper;
        this.scenesManager = scenesManager;
    }

    /**
     * The empty states are chosen in order. If scenes are still available to add, the view gets
     * showNoWidgets. Otherwise, if there are no scene groups, it gets showNoDevices. Otherwise it
     * gets showNoAvailableFavorites. Example: with no favorites, no available scenes and two scene
     * groups, the result is showNoAvailableFavorites with the add button disabled.
     */
    private void handleFavoritesList() {
        List<String> favoriteScenes = widgetManager.getFavoriteScenes();
        List<WidgetViewModel> scenes = widgetMapper.fromSceneIds(favoriteScenes);
        boolean hasAvailableFavorites = hasAvailableFavorites();
        if (scenes.isEmpty()) {
            view().hideScenesList();
            if (hasAvailableFavorites) {
                view().showNoWidgets();
            } else if (scenesManager.getSceneGroups().isEmpty()) {
                view().showNoDevices();
            } else {
                view().showNoAvailableFavorites();
            }
        } else {
            view().hideNoFavorites();
            view().displaySceneList(scenes);
        }
        // The button state depends only on whether scenes are available, not on whether favorites
        // exist. hideNotAvailableView is called only on the enabling branch.
        if (hasAvailableFavorites) {
            view().hideNotAvailableView();
            view().enableAddWidgetsButton();
        } else {
            view().disableAddWidgetsButton();
        }
        utils.getWidgetUtils().updateSmallWidgets();
        utils.getWidgetUtils().updateBigWidgets();
    }

    /**
     * True when at least one scene id is available for favorites. It is queried once per rebuild
     * and the result is reused for both decisions.
     */
    private boolean hasAvailableFavorites() {
        return widgetManager.getAvailableScenesForFavorites().size() > 0;
    }

    @Override
    protected WidgetMvpContract.View nullView() {
        return new WidgetMvpContract.View() {

            @Override
            public void displaySceneList(List<WidgetViewModel> deviceModels) {

            }

            @Override
            public void showNoWidgets() {

            }

            @Override
            public void showNoDevices() {

            }

            @Override
            public void showNoAvailableFavorites() {

            }

            @Override
            public void hideNoFavorites() {

            }

            @Override
            public void hideScenesList() {

            }

            @Override
            public void disableAddWidgetsButton() {

            }

            @Override
            public void enableAddWidgetsButton() {

            }

            @Override
            public void hideNotAvailableView() {

            }
        };
    }

    @com.squareup.otto.Subscribe
    public void handleGetRoomInfoSuccessEvent(GetRoomListSuccessEvent event) {
        handleFavoritesList();
    }

    @com.squareup.otto.Subscribe
    public void handleGetDetailInfoSuccessEvent(GetDetailInfoSuccessEvent event) {
        handleFavoritesList();
    }

    @Override
    public void devicesLoaded() {
        handleFavoritesList();
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
    }

    @Override
    public void onFavoriteAdded(String widgetId, WidgetItemType type) {
        // Only SCENE favorites are written; other types skip the write but still trigger a
        // rebuild. The contains check keeps an id from being stored twice. The list returned by
        // getFavoriteScenes is changed in place before saving, so it must support add.
        if (type == WidgetItemType.SCENE) {
            List<String> favorites = widgetManager.getFavoriteScenes();
            if (!favorites.contains(widgetId)) {
                favorites.add(widgetId);
                widgetManager.saveFavoriteScenes(favorites);
            }
        }
        handleFavoritesList();
        utils.getWidgetUtils().updateSmallWidgets();
        utils.getWidgetUtils().updateBigWidgets();
    }

    @Override
    public void onFavoriteRemoved(String widgetId, WidgetItemType type) {
        handleFavoritesList();
    }

    @Override
    public void onOrderChanged() {
        handleFavoritesList();
    }

    @Override
    public void onViewsInitialised() {
        eventBus.register(this);
        handleFavoritesList();
        // Each emission of the scenes stream reruns the rebuild, on the threads chosen by the
        // async transformer, and errors go to the Sentry helper's logError. The subscription is
        // added to the compositeDisposable held by RxPresenter.
        compositeDisposable.add(scenesManager.getScenesSubject()
                .compose(utils.getRxUtils().getAsyncObservableTransformer())
                .subscribe(scenes -> handleFavoritesList(), utils.getSentryHelper()::logError));
    }

}
