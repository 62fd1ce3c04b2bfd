package scenes;

import app.presence.state.PresenceState;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;

/**
 * Loads the scenes for the overview, turns them on and off, deletes them and saves their order.
 */
public interface ScenesOverviewPresenter extends ViewAttachable<ScenesOverviewView> {

    void loadScenes();

    void turnOnScene(PresenceState scene);

    void turnOffScene(PresenceState scene);

    void deleteScene(String sceneId);

    void saveOrder(List<PresenceState> scenes);

    void onTitleChanged(String sceneName);

    void onMenuItemClicked();

    void onDestroy();
}
