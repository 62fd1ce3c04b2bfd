/*
 * Extends app.presentation.ActionView with the scene-state confirmation that ScenePresenterImpl
 * calls.
 */
package app.automation.ui;

import app.presentation.ActionView;

public interface SceneView extends ActionView {

    void confirmSceneState(String title, String state, boolean editing);
}
