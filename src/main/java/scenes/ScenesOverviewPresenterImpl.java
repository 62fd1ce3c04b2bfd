/*
 * Presents the scene overview: loadScenes subscribes to the scenes manager's subject and starts a
 * full load in the background, while switching, deleting and reordering call the manager and
 * report back to the view. After each switch, whether it succeeds or fails, the manager re-emits
 * its cached scenes, so the subject subscription from loadScenes redraws the list. Every Rx
 * subscription is kept in compositeDisposable.
 */
package scenes;

import app.presence.state.PresenceState;

import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * Scene ids sent to the backend are the scene names, as ScenesManager.deleteScene and
 * setScenesOrder take them. Every list the scenes subject emits goes to the view, so a turn on,
 * turn off or delete shows the refreshed list once the cache emits it.
 */
public class ScenesOverviewPresenterImpl extends RxPresenter<ScenesOverviewView> implements ScenesOverviewPresenter {

    private final ScenesManager scenesManager;

    @Inject
    public ScenesOverviewPresenterImpl(ScenesManager scenesManager, RxUtils rxUtils) {
        super(rxUtils);
        this.scenesManager = scenesManager;
    }

    /**
     * A null or empty list shows the empty state; for example a list of zero scenes calls
     * showEmptyState and never showScenes.
     */
    private void onScenesLoaded(List<PresenceState> scenes) {
        if (scenes == null || scenes.isEmpty()) {
            view().showEmptyState();
        } else {
            view().showScenes(scenes);
        }
    }

    @Override
    public void loadScenes() {
        view().showLoading();
        // This subscription keeps receiving after the first list: every later list from the
        // subject, such as one prompted by emitCachedScenes, passes through onScenesLoaded again,
        // and an error shows the empty state.
        compositeDisposable.add(scenesManager.getScenesSubject()
                .compose(rxUtils.getAsyncObservableTransformer())
                .subscribe(this::onScenesLoaded, error -> view().showEmptyState()));
        // loadAllScenes fetches on the subscribing thread, so it is started off the main thread.
        compositeDisposable.add(Completable.fromAction(scenesManager::loadAllScenes)
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(() -> { }, error -> view().showEmptyState()));
    }

    @Override
    public void turnOnScene(PresenceState scene) {
        view().showSceneListLoading();
        // The scene is triggered by its name; success and failure both go to handlers that re-emit
        // the cached scenes.
        compositeDisposable.add(scenesManager.triggerScene(scene.getName())
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(() -> onSwitched(true), error -> onSwitchFailed(true)));
    }

    @Override
    public void turnOffScene(PresenceState scene) {
        view().showSceneListLoading();
        compositeDisposable.add(scenesManager.turnSceneOff(scene.getName())
                .compose(rxUtils.getAsyncCompletableTransformer())
                .subscribe(() -> onSwitched(false), error -> onSwitchFailed(false)));
    }

    /**
     * added is true when turning on and false when turning off, and is passed on so the view knows
     * which action finished; re-emitting the cached scenes lets the loadScenes subscription redraw
     * the list.
     */
    private void onSwitched(boolean added) {
        view().showSuccessSnackBar(added);
        scenesManager.emitCachedScenes();
    }

    private void onSwitchFailed(boolean added) {
        view().showErrorSnackBar(added);
        scenesManager.emitCachedScenes();
    }

    /**
     * Nothing is subscribed or awaited here: the deleted message is shown as soon as the manager
     * call returns, and this method has no error path.
     */
    @Override
    public void deleteScene(String sceneId) {
        scenesManager.deleteScene(sceneId);
        view().showSceneDeletedMessage();
    }

    @Override
    public void saveOrder(List<PresenceState> scenes) {
        // setScenesOrder runs inside fromCallable off the main thread; a thrown error and a false
        // result both end in showToast, and only a true result stores the new order through
        // storeScenes.
        compositeDisposable.add(Single.fromCallable(() -> scenesManager.setScenesOrder(scenes))
                .compose(rxUtils.getAsyncSingleTransformer())
                .subscribe(saved -> onOrderSaved(saved, scenes), error -> view().showToast()));
    }

    private void onOrderSaved(boolean saved, List<PresenceState> scenes) {
        if (saved) {
            scenesManager.storeScenes(scenes);
        } else {
            view().showToast();
        }
    }

    @Override
    public void onTitleChanged(String sceneName) {
        view().showSceneNameDialog(sceneName);
    }

    @Override
    public void onMenuItemClicked() {
        view().onCreateSceneClicked();
    }

    @Override
    public void onDestroy() {
        unbindView();
    }

    /**
     * Returns a view in which each method does nothing.
     */
    @Override
    protected ScenesOverviewView nullView() {
        return new ScenesOverviewView() {
            @Override
            public void showScenes(List<PresenceState> scenes) {}

            @Override
            public void showLoading() {}

            @Override
            public void showEmptyState() {}

            @Override
            public void showSceneListLoading() {}

            @Override
            public void showSuccessSnackBar(boolean added) {}

            @Override
            public void showErrorSnackBar(boolean added) {}

            @Override
            public void showSceneNameDialog(String currentScene) {}

            @Override
            public void showSceneDeletedMessage() {}

            @Override
            public void showToast() {}

            @Override
            public void onCreateSceneClicked() {}
        };
    }
}
