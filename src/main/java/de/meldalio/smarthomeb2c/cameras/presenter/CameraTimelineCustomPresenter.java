package de.meldalio.smarthomeb2c.cameras.presenter;

import androidx.lifecycle.LiveData;

import app.ui2.RecordingSelection;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.cameras.view.CameraRecordingsView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;

/**
 * Presenter for camera timeline.
 */
public interface CameraTimelineCustomPresenter extends ViewAttachable<CameraRecordingsView> {

    /**
     * Set the camera of the presenter.
     *
     * @param camera Camera to be set.
     */
    void setCamera(Camera camera);

    /**
     * Notify the presenter that the edit mode has been changed.
     *
     * @param editMode Entered or exited edit mode.
     */
    void setEditMode(boolean editMode);

    /**
     * Set select mode of the presenter
     *
     * @param selectMode Select mode or not.
     */
    void setSelectMode(boolean selectMode);


    /**
     * Notify the presenter about the checked/unchecked state of a recording.
     *
     * @param position Position of the recording.
     * @param checked  The checked state of the recording.
     */
    void setRecordingChecked(int position, boolean checked);

    /**
     * Return list of recordings.
     * @return List of recordings.
     */
    List<Recording> getRecordings();
    /**
     * Load or reload the recordings.
     */
    void loadRecordings();

    /**
     * Trigger an action for the recording on the given position.
     *
     * @param position Position of the recording.
     */
    void onRecordingAction(int position);

    /**
     * Trigger the deleting of recording on the given position.
     *
     * @param position Position of the recording.
     */
    void onRecordingDelete(int position);

    /**
     * Notify the presenter about closing the timeline view.
     */
    void onTimelineClosed();

    /**
     * Return a live data for the camera that is set to this presenter.
     *
     * @return LiveData for the camera.
     */
    LiveData<Camera> getCameraLiveData();

    /**
     * Refresh all recordings.
     */
    void refresh();

    /**
     * Clear the selection of the recording list.
     */
    void clearSelection();


    /**
     * Registers the selection object that tracks which recordings are checked while select mode is
     * active.
     */
    void setSelectionListener(RecordingSelection selectionListener);

    /**
     * Lifecycle hook, called when the hosting screen resumes.
     */
    void onResume();

    /**
     * Lifecycle hook, called when the hosting screen pauses; pair each call with onResume.
     */
    void onPause();
}
