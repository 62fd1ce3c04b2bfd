/*
 * Shows the actions for one scene and turns the user's pick into an ON or OFF state. loadScene
 * stores the scene and the editing flag that applyState later reads, so it has to run first.
 */
package app.automation.ui;

import app.chart.scale.ScaleConfig;
import app.presence.state.PresenceState;
import app.resources.StringResources;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.ArrayList;
import java.util.List;

public class ScenePresenterImpl extends BasePresenter<SceneView> implements ScenePresenter {

    private final ScenesManager scenesManager;
    private final StringResources resources;
    private PresenceState scene;
    private boolean editing;

    ScenePresenterImpl(ScenesManager scenesManager, StringResources resources) {
        this.scenesManager = scenesManager;
        this.resources = resources;
    }

    @Override
    protected SceneView nullView() {
        // Every method of this view does nothing.
        return new SceneView() {

            @Override
            public void closeScreen() {

            }

            @Override
            public void showActions(List<ScaleConfig> actions) {

            }

            @Override
            public void confirmSceneState(String sceneName, String state, boolean editing) {

            }

            @Override
            public void showTitle(String title) {

            }
        };
    }

    @Override
    public void loadScene(String requestId, boolean editing) {
        this.scene = scenesManager.getSceneById(requestId);
        this.editing = editing;
        List<ScaleConfig> actions = new ArrayList<>();
        // The done label with "ON" is always added first, so it sits at position 0.
        actions.add(new ScaleConfig(resources.getDoneLabel(), "ON"));
        if (scene != null) {
            if (scene.isActive()) {
                // Added only for an active scene. An inactive scene offers just the "ON" action,
                // while an active one offers "ON" at 0 and "OFF" at 1.
                actions.add(new ScaleConfig(resources.getBackLabel(), "OFF"));
            }
            view().showActions(actions);
            view().showTitle(scene.getId());
        } else {
            // An unknown id closes the screen, and neither actions nor a title are shown.
            view().closeScreen();
        }
    }

    @Override
    public void applyState(int position) {
        // Position 0 maps to "ON" and every other position to "OFF". For example, applyState(1) on
        // an active scene confirms "OFF".
        String state = position == 0 ? "ON" : "OFF";
        view().confirmSceneState(scene.getName(), state, editing);
    }
}
