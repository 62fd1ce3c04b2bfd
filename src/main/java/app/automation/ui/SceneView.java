package app.automation.ui;

import presentation.ActionListView;

public interface SceneView extends ActionListView {

    /**
     * Called with the scene name, the chosen state and the editing flag passed to loadScene.
     */
    void confirmSceneState(String title, String state, boolean editing);
}
