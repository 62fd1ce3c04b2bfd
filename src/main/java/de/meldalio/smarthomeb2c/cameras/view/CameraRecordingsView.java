/*
 * Declares the operations an implementing view offers for recording playback, live streaming,
 * multi-selection, refresh indicators, downloads and snapshots. Every method returns void, so data
 * reaches the view only as arguments.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;

import java.util.List;

/**
 * Specifies methods which the presenter will call on the view.
 */
public interface CameraRecordingsView extends MvpView {

    /**
     * With no return value, the dialog's outcome can reach the caller only through the
     * GenericDialogListener passed here.
     */
    void displayConfirmDeleteDialog(String thumbnailPath, boolean isLiveStream, GenericDialogListener listener);

    void playRecording(Recording recording);

    void stopPlayer();

    void updateRecording(Recording recording);

    void updateRecordingList(List<Recording> recordings);

    void updatePlaybackFooter(String footerText);

    void updateSelectedPosition(int focusedPosition);

    void cameraRecordingUnavailable();

    void displayMultiSelectMode(boolean multiSelect);

    void hideRefreshView();

    void playLiveStream();

    void setDefaultThumbnail();

    void showDownloadingDialog();

    void showRefreshView();

    void startStreaming(String streamUrl);

    void switchLiveVideoOff();

    void switchLiveVideoOn();

    void updateSnapshot();

}
