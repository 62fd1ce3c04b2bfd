/*
 * Declares the scene screen's presenter: it loads a scene by id and applies the chosen action
 * position.
 */
package app.automation.ui;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface ScenePresenter extends ViewAttachable<SceneView> {

    void loadScene(String sceneId, boolean editing);

    void applyState(int position);
}
