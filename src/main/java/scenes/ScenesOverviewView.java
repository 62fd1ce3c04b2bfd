/*
 * Declares the screen calls ScenesOverviewPresenterImpl makes: list, empty and loading states,
 * success and error snackbars taking the on/off flag, the name dialog, the deletion message, a
 * toast and the create-scene action.
 */
package scenes;

import app.presence.state.PresenceState;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * The scene list screen as ScenesOverviewPresenter drives it.
 */
public interface ScenesOverviewView extends MvpView {

    void showScenes(List<PresenceState> scenes);

    void showLoading();

    void showEmptyState();

    void showSceneListLoading();

    void showSuccessSnackBar(boolean added);

    void showErrorSnackBar(boolean added);

    void showSceneNameDialog(String currentScene);

    void showSceneDeletedMessage();

    void showToast();

    void onCreateSceneClicked();
}
