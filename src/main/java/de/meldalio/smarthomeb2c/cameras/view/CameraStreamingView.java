/*
 * Declares what an implementing view must render: recording pages and lists, thumbnails, playback
 * info, camera menus, and loading, empty and selection states. All of these are void calls that
 * carry their data as arguments.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.camera2.LoginCamera;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * Specifies methods which the presenter will call on the view.
 */
public interface CameraStreamingView extends MvpView {

    /**
     * page and isLastPage arrive with each batch so the view can tell whether more pages may
     * follow.
     */
    void showRecordingsPage(List<DeviceModel> pages, int page, boolean isLastPage);

    void setLoadingVisible(boolean visibility);

    void showRecordingThumbnails(List<LoginCamera> cameras, boolean forceRefresh, boolean thumbnailChanged);

    void showPlaybackInfo(int recordingCount, String text, String time, boolean livestream);

    void showEmptyState();

    void showRecordings(List<DeviceModel> recordings);

    void showCameraList(List<MenuItem2> cameras);

    void setSelectionMode(boolean selectionMode, int selectedPosition);

}
