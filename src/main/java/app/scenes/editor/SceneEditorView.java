/*
 * The presenter calls these methods to show lists, search results, placeholders, progress and
 * errors, and to close the screen; the view only displays what it is given.
 */
package app.scenes.editor;

import callbacks.ActionListener;

import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

import app.items.ListItem;

public interface SceneEditorView extends MvpView {
	void showContent();

	void hideSceneContent();

	void showProgress();

	void hideEmptyDevices();

	void hideSaveProgress();

	void showDeviceFound(final String name, final String sceneId);

	void showActionFound(final String name, final String sceneId);

	void showDeviceNotFound(final String name, final String sceneId);

	void showActionNotFound(final String name, final String sceneId);

	void showEmptySearch();

	void showEmptySelected();

	void showNoActions();

	void closeScreen();

	void hideEmptySelected();

	void showNoDevices();

	void setDeviceQuery(final String query);

	void setActionQuery(final String query);

	void setSceneTitle(final String name);

	void setSceneId(final String id);

	void resetSearch();

	void showDiscardDialog();

	void showDeleted();

	/**
	 * Receives the scene's exception buttons, while showAvailableDevices receives its timer
	 * buttons.
	 */
	void showSelectedDevices(List<VirtualButton> actions);

	void showSelectedActions(List<ListItem> actions);

	/**
	 * The presenter passes 50, the same limit saveScene enforces.
	 */
	void setMaxNameLength(int maxLength);

	void showNameExistsError();

	void showNameTooLong();

	void showEmptyNameError();

	void showAvailableActions(List<ListItem> actions);

	void showEmptyDevices();

	void showAvailableDevices(List<VirtualButton> devices);

	void showSceneDetails();

	void showInactiveState();

	void showActiveState();

	void showDescription(String descriptionHint);

	void showNameDialog(String name);

	void showSaveError();

	void openDeviceSelector(ActionListener callback);

	void showErrorMessage(int cachedErrorCode);

	/**
	 * isNewScene is true when loadScene opens a new scene and false from cancelSelection; the
	 * callback runs refreshView.
	 */
	void setSelectionCallback(ActionListener callback, boolean isNewScene);
}
