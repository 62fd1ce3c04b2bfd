/*
 * Contract the scene editor screen uses to drive its presenter. loadScene has to run first,
 * because the other calls read or edit the scene it loads. onDestroy ends the session.
 */
package app.scenes.editor;

import app.remoteconfig.RemoteConfigCommand;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface SceneEditorPresenter extends ViewAttachable<SceneEditorView> {
	/**
	 * A null or empty id starts a new scene instead of loading one.
	 */
	void loadScene(String id);

	void setSceneName(String name);

	void saveScene(String name);

	void devicesLoaded();

	void searchActions(String query);

	void searchDevices(String query);

	void resetSelections();

	void onCancel();

	/**
	 * Closes the editor screen.
	 */
	void onDismiss();

	void clearSearch();

	void toggleActive();

	void addDevices();

	void cancelSelection();

	void onTriggerEvent(RemoteConfigCommand command);

	void refreshActions();

	void onBackPressed();

	void deleteScene();

	void onDestroy();

	void requestDescription();

	void requestNameChange();

	void onNameChanged(String name);
}
