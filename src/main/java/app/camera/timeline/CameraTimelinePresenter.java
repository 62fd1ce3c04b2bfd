/*
 * Runs a camera's recording timeline. It keeps the last fetched recording list, the recording
 * being viewed, and whether the player shows live video or a recording. setCamera must be called
 * before most methods, since they read the camera's uuid and type. bindView registers on the event
 * bus and follows the shared selection subject on the main thread. Bus success events refresh the
 * list through getRecordings, and the states of a selection drive multi-select mode and delete
 * confirmation. Cameras where isProxied and isDlink both hold use named plugin calls, and other
 * cameras go through cameraManager.
 */
package app.camera.timeline;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import com.squareup.otto.Subscribe;

import selection.Selection;

import app.core.ErrorConsumer;

import app.ui2.RecordingSelection;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.event.NotifyLocalDragEvent;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.success.DeleteWebDavFileSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.GetSmartCameraRecordingsSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.ListFilesForCameraSuccessEvent;
import de.meldalio.smarthome.android.event.success.camera.RemoveCameraPropertiesSuccess;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraTimelineCustomPresenter;
import de.meldalio.smarthomeb2c.cameras.view.CameraRecordingsView;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import cameras.RecordingStreamLoader;



import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timeline.ValueKey;

public class CameraTimelinePresenter extends BasePresenter<CameraRecordingsView>
        implements CameraTimelineCustomPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(CameraTimelinePresenter.class);

    private final CameraManager cameraManager;
    private final Bus bus;
    private final DateTimeUtils dateTimeUtils;
    private final SentryHelper sentryHelper;
    /**
     * Resolves stream URLs for cloud recordings in onPause; any load still in progress is
     * cancelled in unbindView.
     */
    private final RecordingStreamLoader cloudStorageSession;
    /**
     * The last list returned by cameraManager.getRecordings. Every index-based method reads
     * positions from it, so it is only as current as the last getRecordings call.
     */
    private List<Recording> recordings = new ArrayList<>();
    /**
     * The recording last chosen in selectRecording; onResume and onPause do nothing while it is
     * null.
     */
    private Recording currentRecording;
    /**
     * Set by setEditMode; while it is false, every selection emission is ignored.
     */
    private boolean multiSelectActive;
    /**
     * Set when a download starts and cleared by both delete paths; while it is true, delete
     * success events are ignored.
     */
    private boolean downloadPending;
    /**
     * Starts true; selectRecording can clear it and switchToLiveVideo sets it again.
     */
    private boolean liveMode = true;
    /**
     * As a BehaviorSubject it hands its latest selection to each new subscriber, including the one
     * made in bindView.
     */
    private final BehaviorSubject<Selection<?>> selectionSubject;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Camera camera;
    /**
     * Receives the camera from requestStreamingForCamera through postValue, which may be called
     * from any thread and delivers on the main thread.
     */
    private final MutableLiveData<Camera> cameraLiveData = new MutableLiveData<>();

    private final B2CPluginCaller pluginCaller;

    /* package */ CameraTimelinePresenter(Bus bus,
                                          CameraManager cameraManager,
                                          RecordingStreamLoader cloudStorageSession,
                                          DateTimeUtils dateTimeUtils,
                                          SentryHelper sentryHelper,
                                          BehaviorSubject<Selection<?>> selectionSubject,
                                          B2CPluginCaller pluginCaller) {
        this.cameraManager = cameraManager;
        this.bus = bus;
        this.dateTimeUtils = dateTimeUtils;
        this.sentryHelper = sentryHelper;
        this.cloudStorageSession = cloudStorageSession;
        this.selectionSubject = selectionSubject;
        this.pluginCaller = pluginCaller;
    }

    /**
     * Collects each recording's file name and asks cameraManager to delete them all for the
     * current camera. downloadPending is cleared first so that onRecordDeleted handles delete
     * success events again.
     */
    private void downloadRecordings(final List<Recording> recordings) {
        downloadPending = false;
        List<String> names = new ArrayList<>();
        for (Recording recording : recordings) {
            names.add(recording.getFileName());
        }
        cameraManager.deleteRecordings(camera, names);
    }

    /**
     * Proxied cameras reload smart-camera recordings; all others list cloud files with the
     * LIST_FILES_FOR_CAMERA task type.
     */
    private void refreshCameraFiles() {
        if (camera.isProxied()) {
            cameraManager.loadSmartCameraRecordings();
        } else {
            cameraManager.loadCloudRecordings(TaskType.LIST_FILES_FOR_CAMERA);
        }
    }

    /**
     * Returns the item count as text for a multi-item selection, for example "3", or the single
     * item's thumbnail URL otherwise. It reads item 0, so the selection must not be empty.
     */
    private String describeSelection(Selection<Recording> selection) {
        return selection.hasMultiple()
                ? ((selection.size() + ""))
                : selection.getItems().get(0).getThumbnailUrl();
    }

    /**
     * Null gives false; any other recording is compared by equals against the cached list.
     */
    private boolean containsRecording(Recording selected) {
        if (null != selected) {
            for (Recording recording : recordings) {
                if (selected.equals(recording)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes the URL keyed by this camera's uuid from the plugin result and stores it on
     * currentRecording through setDeviceName before playing that recording.
     */
    private void onRecordingUrlLoaded(final Map result) throws Exception {
        String playbackUrl = (String) result.get(camera.getUuid());
        currentRecording.setDeviceName(playbackUrl);
        view().hideRefreshView();
        view().playRecording(currentRecording);
    }

    private void onDeleteDialogResult(final Selection selection, int index, final GenericDialogListener.ButtonType buttonType) {
        // Only the positive button deletes; any other button leaves the recordings untouched.
        if (GenericDialogListener.ButtonType.POSITIVE_BUTTON == buttonType) {
            downloadRecordings(selection.getItems());
        }
    }

    /**
     * Emissions that arrive outside edit mode, or whose cast yields null, are dropped. ACTIVE
     * returns to live video and shows multi-select mode. DELETE_SELECTION leaves that mode and,
     * for a non-empty selection, asks for confirmation; the captured selection is deleted on a
     * positive answer. Any other state just leaves the mode.
     */
    private void onSelectionChanged(Selection<?> s) {
        if (!multiSelectActive) {
            return;
        }
        final Selection<Recording> selection = s.cast();
        if (selection == null) {
            return;
        }
        switch (selection.getState()) {
            case ACTIVE:
                switchToLiveVideo();
                view().displayMultiSelectMode(true);
                break;
            case DELETE_SELECTION:
                view().displayMultiSelectMode(false);
                if (!selection.isEmpty()) {
                    view()
                            .displayConfirmDeleteDialog(
                                    describeSelection(selection),
                                    selection.hasMultiple(),
                                    (i, b) -> onDeleteDialogResult(selection, i, b)
                            );
                }
                break;
            default:
                view().displayMultiSelectMode(false);
                break;
        }
    }

    /**
     * Out-of-range indices do nothing. Live video is switched off only when switchLiveOff is true
     * and live mode is on, so the false passed by onRecordingAction keeps live mode while the
     * player is still stopped.
     */
    private void selectRecording(final int index, final boolean switchLiveOff) {
        if (index < 0 || index >= recordings.size()) {
            return;
        }
        view().setDefaultThumbnail();
        if (liveMode && switchLiveOff) {
            view().switchLiveVideoOff();
            liveMode = false;
        }
        view().stopPlayer();

        String playbackInfo = "";
        currentRecording = recordings.get(index);
        if (null != currentRecording) {
            view().updateRecording(currentRecording);
            // The footer text is dateTimeUtils.formatLongDate of getSizeBytes, then " - ", then
            // the thumbnail URL. A null list entry leaves the footer empty and marks the recording
            // unavailable.
            playbackInfo = dateTimeUtils.formatLongDate(currentRecording.getSizeBytes()) + " - " + currentRecording.getThumbnailUrl();
        } else {
            view().cameraRecordingUnavailable();
        }
        view().updatePlaybackFooter(playbackInfo);
        view().updateSelectedPosition(index);
    }

    /**
     * Turns live video and the snapshot back on only when they were off, but stops the player on
     * every call.
     */
    private void switchToLiveVideo() {
        if (!liveMode) {
            liveMode = true;
            view().switchLiveVideoOn();
            view().updateSnapshot();
        }
        view().stopPlayer();
    }

    @Override
    public void onRecordingAction(int position) {
        if (position < 0 || position >= recordings.size()) {
            return;
        }
        Recording record = recordings.get(position);
        if (Recording.RecordingType.SMART_CAMERA == record.getStorageType()) {
            cameraManager.downloadCameraRecording(record);
        } else {
            cameraManager.downloadVideo(camera, record.getFileName());
        }
        downloadPending = true;
        selectRecording(position, false);
        view().showDownloadingDialog();
    }

    @Override
    public void bindView(CameraRecordingsView dependency) {
        super.bindView(dependency);
        // A failed register is reported through sentryHelper, and the selection subscription below
        // is still made.
        try {
            bus.register(this);
        } catch (IllegalArgumentException e) {
            sentryHelper.captureException(e);
        }
        disposables.add(selectionSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSelectionChanged, new ErrorConsumer())
        );
    }

    /**
     * Stores the camera read by most other methods, none of which check it for null, so it must be
     * set before they run.
     */
    @Override
    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    /**
     * Returns a view whose methods all do nothing.
     */
    @Override
    protected CameraRecordingsView nullView() {
        return new CameraRecordingsView() {
            @Override
            public void stopPlayer() {
                //empty implementation
            }

            @Override
            public void updateSelectedPosition(final int position) {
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
            public void playRecording(Recording recording) {
                //empty implementation
            }

            @Override
            public void startStreaming(String videoUrl) {
                //empty implementation
            }

            @Override
            public void cameraRecordingUnavailable() {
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
            public void setDefaultThumbnail() {
                //empty implementation
            }

            @Override
            public void updatePlaybackFooter(final String mimeType) {
                //empty implementation
            }

            @Override
            public void updateRecording(Recording recording) {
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
            public void showDownloadingDialog() {
                //empty implementation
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
    public void setRecordingChecked(int index, boolean checked) {
        selectRecording(index, checked);
    }

    /**
     * The params carry this camera's uuid array and the given value under "timestamp". The call is
     * fire-and-forget: it runs on the io scheduler with an empty completion handler, so only
     * errors, passed to ErrorConsumer, are observed.
     */
    public void refreshRecordingUrl(String recordingUrl) {
        final Map<String, Object> params = new HashMap<>();
        String[] uids = {camera.getUuid()};
        params.put("uids", uids);
        params.put("timestamp", recordingUrl);

        pluginCaller.call("refreshCameraRecordingUrl", params)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, new ErrorConsumer());
    }

    @Override
    public void onTimelineClosed() {
        if (camera.isProxied() && camera.isDlink()) {
            final Map<String, Object> params = new HashMap<>();
            String[] uids = {camera.getUuid()};
            params.put("uids", uids);

            pluginCaller.call("refreshCameraRecordings", params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> { }, new ErrorConsumer());
            return;
        }
        refreshCameraFiles();
    }

    @Override
    public LiveData<Camera> getCameraLiveData() {
        return this.cameraLiveData;
    }

    @Override
    public void refresh() {
        if (!liveMode) {
            switchToLiveVideo();
        } else {
            view().playLiveStream();
        }
    }

    @Override
    public void setEditMode(boolean activate) {
        // multiSelectActive is set before the empty selection is sent, so onSelectionChanged drops
        // that emission unless edit mode is turned on again before delivery. The empty value still
        // becomes the subject's latest one.
        multiSelectActive = activate;
        if (!activate) {
            view().stopPlayer();
            view().displayMultiSelectMode(false);
            selectionSubject.onNext(Selection.empty());
        }
    }

    @Override
    public void setSelectMode(boolean selecting) {
        // Announces the drag state to other bus subscribers through a NotifyLocalDragEvent.
        final NotifyLocalDragEvent event = new NotifyLocalDragEvent();
        event.setDragging(selecting);
        bus.post(event);
    }

    @Override
    public void clearSelection() {
        // Uses the same split as onTimelineClosed: proxied isDlink cameras ask the plugin to
        // refresh their streaming URLs, and others reload through loadRecordings.
        if (camera.isProxied() && camera.isDlink()) {
            final Map<String, Object> params = new HashMap<>();
            String[] uids = {camera.getUuid()};
            params.put("uids", uids);

            pluginCaller.call("refreshCameraStreamingUrls", params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> { }, new ErrorConsumer());
            return;
        }
        loadRecordings();
    }

    @Override
    public List<Recording> getRecordings() {
        // Replaces the cached list that index-based methods read, so positions from the view match
        // only the list most recently returned here.
        recordings = cameraManager.getRecordings(camera);
        return recordings;
    }

    @Override
    public void loadRecordings() {
        // When unbound it only logs. When bound, the camera delivered by requestStreamingForCamera
        // is posted to cameraLiveData.
        if (isBound()) {
            view().hideRefreshView();
            cameraManager.requestStreamingForCamera(camera, cameraLiveData::postValue);
        } else {
            LOG.debug("Attempt to update view which is no longer bound");
        }
    }

    @Override
    public void setSelectionListener(RecordingSelection listener) {
        // Wraps the listener's recordings in a new Selection and pushes it to every subscriber of
        // the shared subject.
        selectionSubject.onNext(new Selection<>(listener.getRecordings()));
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        // Nothing is reloaded until a recording has been selected.
        if (null == currentRecording) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        String[] uids = {camera.getUuid()};
        params.put("uids", uids);

        // The result map is handled on the main thread by onRecordingUrlLoaded, which looks up
        // this camera's uuid in it.
        pluginCaller.call("getCameraRecordingUrl", params, Map.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecordingUrlLoaded, new ErrorConsumer());
    }

    @Subscribe
    public void handleGetSmartCameraRecordings(GetSmartCameraRecordingsSuccessEvent event) {
        // Only proxied cameras take this list; the refresh view is hidden either way.
        if (camera.isProxied()) {
            view().updateRecordingList(getRecordings());
        }
        view().hideRefreshView();
    }

    @Subscribe
    public void handleListFilesForCamera(ListFilesForCameraSuccessEvent event) {
        // Mirrors the handler above for non-proxied cameras.
        if (!camera.isProxied()) {
            view().updateRecordingList(getRecordings());
        }
        view().hideRefreshView();
    }

    @Subscribe
    public void onCloudLogout(RemoveCameraPropertiesSuccess event) {
        view().updateRecordingList(getRecordings());
        switchToLiveVideo();
    }

    @Subscribe
    public void onMultipleSelectionActivated(final ValueKey event) {
        // Shows multi-select mode without setting multiSelectActive, so selection emissions stay
        // ignored until setEditMode(true).
        view().displayMultiSelectMode(true);
    }

    @Subscribe
    public void onRecordDeleted(DeleteWebDavFileSuccessEvent event) {
        // Ignored while a download is pending. Otherwise the list is reloaded, the footer cleared
        // and the recording marked unavailable. Live video is restored if the current recording is
        // missing from the new list, which includes the case where none was selected.
        if (downloadPending) {
            return;
        }
        view().updateRecordingList(getRecordings());
        view().updatePlaybackFooter("");
        view().cameraRecordingUnavailable();

        if (!containsRecording(currentRecording)) {
            switchToLiveVideo();
        }
    }

    /**
     * Replays the current recording. Proxied isDlink cameras show the refresh view and request a
     * URL refresh keyed by the recording's URL as text. Cloud-storage recordings resolve a stream
     * URL first, and any other type plays directly.
     */
    @Override
    public void onPause() {
        if (null == currentRecording) {
            return;
        }
        CameraRecordingsView view = view();
        if (null == view) {
            return;
        }
        if (camera.isProxied() && camera.isDlink()) {
            view().showRefreshView();
            refreshRecordingUrl(String.valueOf(currentRecording.getUrl()));
            return;
        }
        if (Recording.RecordingType.CLOUD_STORAGE == currentRecording.getStorageType()) {
            // view::playRecording binds the view held at this moment, so the loaded URL goes to
            // that view even if another view is bound later.
            cloudStorageSession.loadStreamUrl(camera, currentRecording, view::playRecording);
        } else {
            view.playRecording(currentRecording);
        }
    }

    @Override
    public void unbindView() {
        // The stream load is cancelled before the view detaches; after that, the bus registration
        // is removed and the selection subscriptions are disposed.
        cloudStorageSession.cancelLoad();
        super.unbindView();
        bus.unregister(this);

        disposables.dispose();
    }

    @Override
    public void onRecordingDelete(int position) {
        if (position >= 0 && position < recordings.size()) {
            cameraManager.deleteRecording(camera, recordings.get(position).getFileName());
            downloadPending = false;
        }
    }
}
