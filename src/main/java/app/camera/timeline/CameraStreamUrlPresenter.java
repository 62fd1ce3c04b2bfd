/*
 * Resolves and starts playback of a stored camera recording. showRecording joins the session's
 * base directory, the camera uid and the file name into a path, hands that path to a StreamUrlTask
 * and runs the task on a thread pool. This presenter is passed to the task as its
 * StreamUrlListener: onSuccess starts streaming the given URL and onFailure marks the recording
 * unavailable. A single task reference is kept so that each new request and unbindView can cancel
 * the task still running.
 */
package app.camera.timeline;

import cameras.StreamUrlListener;
import cameras.StreamUrlTask;

import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter;
import de.meldalio.smarthomeb2c.cameras.view.CameraRecordingsView;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.CloudStorageClient;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;

import session.AppSession;

import java.util.List;

public class CameraStreamUrlPresenter extends BasePresenter<CameraRecordingsView>
        implements CameraRecordDetailsPresenter, StreamUrlListener {

    private final CloudStorageClient cloudStorageClient;
    /**
     * The most recently started task; null until the first showRecording and replaced on each
     * call.
     */
    private StreamUrlTask streamTask;
    /**
     * Supplies the base directory path that begins every stream path.
     */
    private final AppSession cloudStorageConfig;
    private SentryHelper sentryHelper;

    public CameraStreamUrlPresenter(
            CloudStorageClient cloudStorageClient,
            AppSession cloudStorageConfig,
            SentryHelper sentryHelper) {

        this.cloudStorageClient = cloudStorageClient;
        this.cloudStorageConfig = cloudStorageConfig;
        this.sentryHelper = sentryHelper;
    }

    /**
     * Joins the parts with single slashes and adds none at the start or end: base "recs", uid
     * "cam1" and file "a.mp4" give "recs/cam1/a.mp4".
     */
    private String buildStreamUrl(String camUid, String fileName) {
        StringBuilder sb  = new StringBuilder(cloudStorageConfig.getCloudStorageBaseDirectoryPath());
        sb.append("/");
        sb.append(camUid);
        sb.append("/");
        sb.append(fileName);
        return sb.toString();
    }

    /**
     * Returns a view whose methods all do nothing, so calls made on it have no effect.
     */
    @Override
    protected CameraRecordingsView nullView() {
        return new CameraRecordingsView() {
            @Override
            public void showDownloadingDialog() {
                //empty implementation
            }

            @Override
            public void playRecording(Recording recording) {
                //empty implementation
            }

            @Override
            public void cameraRecordingUnavailable() {
                //empty implementation
            }

            @Override
            public void updateRecordingList(List<Recording> recrdings) {
                //empty implementation
            }

            @Override
            public void playLiveStream() {
                //empty implementation
            }

            @Override
            public void hideRefreshView() {
                //empty implementation
            }

            @Override
            public void showRefreshView() {
                //empty implementation
            }

            @Override
            public void updatePlaybackFooter(final String mimeType) {
                //empty implementation
            }

            @Override
            public void setDefaultThumbnail() {
                //empty implementation
            }

            @Override
            public void updateRecording(Recording recording) {
                //empty implementation
            }

            @Override
            public void switchLiveVideoOff() {
                //empty implementation
            }

            @Override
            public void switchLiveVideoOn() {
                //empty implementation
            }

            @Override
            public void updateSnapshot() {
                //empty implementation
            }

            @Override
            public void updateSelectedPosition(final int position) {
                //empty implementation
            }

            @Override
            public void stopPlayer() {
                //empty implementation
            }

            @Override
            public void startStreaming(final String url) {
                // empty implementation
            }

            @Override
            public void displayConfirmDeleteDialog(String message,
                                                   boolean multipleSelection,
                                                   GenericDialogListener listener) {
                //empty implementation
            }

            @Override
            public void displayMultiSelectMode(boolean displayEditMode) {
                //empty implementation
            }
        };
    }

    @Override
    public void showRecording(final String camUid, final String fileName) {
        // Each call cancels the earlier task before replacing streamTask, so only the newest
        // one can deliver a result.
        if (null != streamTask) {
            streamTask.cancel(true);
        }
        streamTask = new StreamUrlTask(cloudStorageClient,
                buildStreamUrl(camUid, fileName), this, sentryHelper);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor.
        streamTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onSuccess(String streamUrl) {
        view().startStreaming(streamUrl);
    }

    @Override
    public void onFailure() {
        view().cameraRecordingUnavailable();
    }

    @Override
    public void unbindView() {
        if (null != streamTask) {
            streamTask.cancel(true);
        }
        super.unbindView();
    }
}
