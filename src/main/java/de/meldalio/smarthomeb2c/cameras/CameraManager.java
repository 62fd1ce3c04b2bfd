/*
 * Coordinates camera work in the background: it lists and sorts cameras, requests streaming URLs
 * with retries, downloads recordings into the public Movies folder and registers them with the
 * media store, deletes remote recordings one after another, and refreshes the local recording
 * table from cloud storage and from proxied smart cameras. Almost every public method wraps its
 * work in a BackgroundTask bound to this service and returns at once. Results go out through bus
 * events, a Single, callbacks, the loading indicator and stored rows. The two download methods
 * share the currentTask and downloadCancelled fields. The preference "pref_loading_video_files"
 * works as a guard that stops two cloud loads from running at the same time.
 */
package de.meldalio.smarthomeb2c.cameras;

import app.cameras.images.OkHttpCacheCleaner;

import app.core.ErrorConsumer;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bradero.client.utils.StringUtils;
import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.CameraStreaming;
import de.meldalio.networking.beans.CloudStorageCredentials;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.json.HeaderJson;
import de.meldalio.networking.json.SmartCameraHeaderJson;
import de.meldalio.networking.json.SmartCameraRecordingJson;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;
import de.meldalio.smarthome.android.event.error.camera.DownloadVideoErrorEvent;
import de.meldalio.smarthome.android.event.success.camera.DownloadProgressEvent;
import de.meldalio.smarthome.android.event.success.camera.DownloadVideoStartedEvent;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;
import de.meldalio.smarthomeb2c.cloud.authentication.core.exception.TbsAuthenticationException;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service.call.interceptor.exception.HiDriveNotAuthenticatedException;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.BackgroundTask;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.domain.Response;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.SingleSubject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import app.camera.BooleanLiveData;
import records.CameraRecordMapper;
import app.camera2.LoginCamera;
import app.cloud.CloudStorage;
import app.config3.BaseCloudConfig;
import app.database.device.DevicePersistenceMapper;
import app.database.device.EntityDao;
import app.device.model.SmartDevice;
import app.di.storage.DataCacheHolder;
import app.network2.Response2;
import app.network2.UpdateInfo;
import session.AppSession;
import camera.callback.CameraCallback;
import camera.callback.CameraStreamingCallback;
import camera.query.CameraRecordsByCameraIdQuery;
import camera.query.CameraRecordsByFolderQuery;
import device.model.DeviceDetails;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each operation builds an anonymous BackgroundTask whose doRequest runs the blocking calls.
 * Authentication and streaming requests start it through startIfNotThrottled, and the other
 * operations use enqueue.
 */
public class CameraManager extends BaseTaskService {

    private static final Logger logger = LoggerFactory.getLogger(CameraManager.class);
    /**
     * Holds both cloud-storage and smart-camera recording rows. The type column separates them, so
     * each loader replaces only its own rows, and deleteRecording removes rows by their url
     * column.
     */
    private final EntityDao<DeviceDetails> recordingStore;
    /**
     * Read once from the "newCloud.enabled" flag when the object is built. It chooses the remote
     * path format and how thumbnail URLs are obtained.
     */
    private final boolean newCloudEnabled;
    private final EntityDao<SmartDevice> cloudQueue;
    private final CloudStorage cloudRecordingsProvider;
    private final CloudStorageSession cloudSession;
    /**
     * Only its clearCache method is used, after a fresh cloud login in loginCloudStorage.
     */
    private final OkHttpCacheCleaner cloudAccount;
    /**
     * Supplies the base directory for cloud file paths. It is also checked for the BaseCloudConfig
     * type when a preview URL is built.
     */
    private final AppSession cloudStorage;
    private final DeviceRegistry deviceRepository;
    private final OkHttpClient httpClient;
    private final QueryManager queryManager;
    private final PreferencesProvider preferences;
    private final AuthenticationClient authenticationClient;
    private final BooleanLiveData loadingIndicator;
    private final FeatureFlags featureFlags;
    /**
     * Shared by both download methods. It is reset in each download's onPreExecute and set on the
     * worker thread once the task reports that it was cancelled.
     */
    private boolean downloadCancelled;
    /**
     * The most recent download task. A new download replaces the reference, so cancelDownload only
     * reaches the latest one.
     */
    private BackgroundTask currentTask;

    /**
     * Besides storing the collaborators, it creates both EntityDao instances with the error logger
     * taken from utils. It also assigns the context and utils fields that the superclass declares.
     */
    CameraManager(Context context, DeviceRegistry deviceRepository, CloudStorage cloudRecordingsProvider, CloudStorageSession cloudSession,
                  OkHttpCacheCleaner cloudAccount, AppSession cloudStorage, OkHttpClient httpClient, QueryManager queryManager,
                  NetworkingFacade networkingFacade, Bus eventBus, NetworkManager networkManager, PreferencesProvider preferences,
                  Lazy<DashboardLoader> dashboardLoader, Utils utils, FeatureFlags featureFlags,
                  AuthenticationClient authenticationClient, BooleanLiveData loadingIndicator) {

        super(context, networkingFacade, eventBus, networkManager, dashboardLoader, utils);

        this.featureFlags = featureFlags;
        this.cloudQueue = new EntityDao<>(new DevicePersistenceMapper(), utils.getErrorLogger());
        this.cloudRecordingsProvider = cloudRecordingsProvider;
        this.cloudSession = cloudSession;
        this.cloudAccount = cloudAccount;
        this.context = context;
        this.deviceRepository = deviceRepository;
        this.recordingStore = new EntityDao<>(new CameraRecordMapper(), utils.getErrorLogger());
        this.cloudStorage = cloudStorage;
        this.httpClient = httpClient;
        this.queryManager = queryManager;
        this.preferences = preferences;
        this.utils = utils;
        this.authenticationClient = authenticationClient;
        this.newCloudEnabled = featureFlags.is("newCloud.enabled");
        this.loadingIndicator = loadingIndicator;
    }


    /** called to authenticate with the cloud-storage. */
    public void authenticateCloudStorage() {
        // The boolean that checkSession returns is ignored here, so the task always reports an
        // empty, successful Response unless checkSession throws a BackendException.
        BackgroundTask task = new BackgroundTask(this, TaskType.AUTHENTICATE_CLOUD_STORAGE) {
            @Override
            public Response doRequest() throws BackendException {
                cloudSession.checkSession();
                return new Response();
            }
        };
        task.startIfNotThrottled();
    }

    /**
     * Looks the camera up again on the worker thread. If the id no longer resolves, nothing is
     * requested and the callback is never called, which ends a retry chain without notice.
     */
    private void loadStreamingUrlWithCallback(String snapshotUrl, String cameraId, int retries, CameraStreamingCallback callback) {
        BackgroundTask task = new BackgroundTask(this, TaskType.NOP) {
            @Override
            public Response doRequest() throws BackendException {
                Camera camera = getCameraById(cameraId);
                if (camera != null) {
                    requestStreamingUrl(camera, cameraId, snapshotUrl, retries, callback);
                }
                return new Response();
            }
        };
        task.startIfNotThrottled();
    }


    /**
     * Called with audio off before every streaming request. Audio is turned on only when a
     * non-empty URL is applied without a callback.
     */
    private void setStreamingUrl(Camera camera, String url, boolean enabled) {
        camera.setStreamUrl(url);
        camera.setAudioEnabled(enabled);
    }


    /**
     * called to cancel download task.
     */
    public void cancelDownload() {
        // The download loops see the cancellation through isCancelled and set downloadCancelled. A
        // task that is already cancelled is left alone.
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(true);
        }
    }

    /**
     * called to delete camera-recording.
     *
     * @param camera   camera
     * @param filename filename
     * @see #downloadVideo(Camera, String)
     */
    public Single<Response> deleteRecording(Camera camera, String filename) {
        // The caller gets a Single fed by a SingleSubject. On failure onError fires first, and the
        // onSuccess in onPostExecute then has no effect, because a SingleSubject accepts only its
        // first terminal signal.
        SingleSubject<Response> subject = SingleSubject.create();

        BackgroundTask task = new BackgroundTask(this, TaskType.DELETE_WEBDAV_FILE) {
            @Override
            public Response doRequest() {
                try {
                    // The local row is removed only when the remote delete returns true. It is
                    // matched where the url column equals the bare filename, not the built remote
                    // path.
                    if (networkingFacade.deleteRecording(buildCameraFilePath(camera, filename))) {
                        recordingStore.delete("url = ? ", new String[]{filename});
                    }
                } catch (Exception error) {
                    subject.onError(error);
                    return new Response(BackendError.SCOPE_WEBDAV_CONNECTION_ERROR_2);
                }
                return new Response();
            }

            @Override
            protected void onPostExecute(Response response) {
                super.onPostExecute(response);
                subject.onSuccess(response);
            }

        };
        task.enqueue();

        return subject;
    }

    /**
     * called to delete camera-recordings.
     *
     * @param camera    camera
     * @param fileNames filenames list
     */
    public void deleteRecordings(Camera camera, List<String> fileNames) {
        // Copies the list into a ConcurrentLinkedQueue because the queue is then drained from
        // callbacks that run on different threads.
        deleteRecordingsQueue(camera,  new ConcurrentLinkedQueue<>(fileNames));
    }

    /**
     * Deletes the head of the queue. Its successful response triggers the next deletion, so files
     * go one at a time and an empty queue ends the chain.
     */
    private void deleteRecordingsQueue(Camera camera, Queue<String> fileNames) {
        if (fileNames.isEmpty()) return;

        deleteRecording(camera, fileNames.remove())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> onDeleteResponse(camera, fileNames, response), new ErrorConsumer());
    }

    private void onDeleteResponse(Camera camera, Queue fileNames, Response response) throws Exception {
        // An error response also stops the chain. For example, with three names and a failure on
        // the second, the third is never attempted and the second's local row stays.
        if (!response.hasError()) deleteRecordingsQueue(camera, fileNames);
    }

    /**
     * Clears cloud-storage rows from the shared action cache. It is called only after a new cloud
     * login in loginCloudStorage.
     */
    private void deleteCloudRecordings() {
        DataCacheHolder.getInstance(context, utils.getErrorLogger())
          .getActionCache()
          .delete("type = ? OR type = ? ", new String[]{Recording.RecordingType.CLOUD_STORAGE.name()});
    }


    /**
     * called to download a camera-recording.
     *
     * @param camera   camera
     * @param filename filename
     * @see #deleteRecording(Camera, String)
     */
    @SuppressLint("StaticFieldLeak") public void downloadVideo(Camera camera, String filename) {
        // Fetches the whole file into memory through networkingFacade.downloadFile, then writes it
        // under a timestamped name in the Movies folder. Progress is posted on the bus as
        // DownloadProgressEvent.
        currentTask = new BackgroundTask(this, TaskType.DELETE_WEBDAV_FILE) {
            @Override
            protected void onProgressUpdate(Integer... values) {
                DownloadProgressEvent event = new DownloadProgressEvent();
                event.setProgress(values[0]);
                eventBus.post(event);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Resetting here keeps a cancel from an earlier download from affecting this one.
                downloadCancelled = false;
            }

            @Override
            public Response doRequest() {
                try {
                    DownloadVideoStartedEvent event = new DownloadVideoStartedEvent();
                    eventBus.post(event);
                    // Each progress value from the facade passes through reportProgress. That is
                    // also the only place where this download notices a cancel.
                    Response2<byte[]> response2 = networkingFacade.downloadFile(buildCameraFilePath(camera, filename), progress -> reportProgress(progress));
                    if (response2.isSuccessful()) {
                        // For example, "clip.mp4" downloaded at millisecond 12345 becomes
                        // "12345_clip.mp4".
                        File destFile = new File(getMoviesDirectory(), createTimestampedName(filename));
                        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destFile))) {
                            // The file is written in full even when a cancel has been seen. The
                            // downloadCancelled check below only skips the media-store row, and
                            // the file is not deleted.
                            byte[] newArray = new byte[response2.getBody().length];
                            System.arraycopy(response2.getBody(), 0, newArray, 0, response2.getBody().length);
                            out.write(newArray);
                        }
                        if (!downloadCancelled) {
                            String filePath = destFile.getAbsolutePath();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Video.Media.DATA, filePath);
                            values.put(MediaStore.Video.Media.TITLE, filename);
                            // The MIME type comes from a substring test on the name. A name that
                            // matches both ends up as video/avi because that put runs second, and
                            // a name that matches neither gets no MIME type.
                            if (filename.contains(".mp4")) {
                                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                            }
                            if (filename.contains(".avi")) {
                                values.put(MediaStore.Video.Media.MIME_TYPE, "video/avi");
                            }
                            BraderoApplication.getInstance().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        // The scan broadcast sits outside the cancellation check, so it runs for
                        // every successful response.
                        scanMediaFile(destFile);
                    }
                } catch (Exception ex) {
                    utils.getErrorLogger().logError(ex, "Failed to download Recording");
                    // Failures become a DownloadVideoErrorEvent through handleDownloadError, but
                    // the task still returns a plain Response.
                    handleDownloadError(ex);
                }
                return new Response();
            }

            // Publishes the value first and then checks for cancellation. A download with no
            // further progress callbacks never sets the flag.
            private void reportProgress(int progress) {
                publishProgress(progress);
                if (isCancelled()) {
                    downloadCancelled = true;
                }
            }
        };
        currentTask.enqueue();
    }

    @SuppressLint("StaticFieldLeak") public void downloadCameraRecording(Recording recording) {
        // Streams a smart-camera recording over OkHttp in 1024-byte chunks. The URL and headers
        // come from Recording fields that getRecordings filled from the columns toSmartRecording
        // wrote.
        currentTask = new BackgroundTask(this, TaskType.DELETE_WEBDAV_FILE) {
            @Override
            protected void onProgressUpdate(Integer... values) {
                DownloadProgressEvent event = new DownloadProgressEvent();
                event.setProgress(values[0]);
                eventBus.post(event);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                downloadCancelled = false;
            }

            @Override
            @SuppressLint("StaticFieldLeak") public Response doRequest() {
                try {
                    DownloadVideoStartedEvent event = new DownloadVideoStartedEvent();
                    eventBus.post(event);

                    // The fields trace back to the download block of the smart recording:
                    // localPath holds its URL, category its Authorization value, imageUrl its
                    // Accept value and cameraId its X-API-Key value.
                    Request request = new Request.Builder()
                            .url(recording.getLocalPath())
                            .addHeader("Authorization", recording.getCategory())
                            .addHeader("Accept", recording.getImageUrl())
                            .addHeader("X-API-Key", recording.getCameraId())
                            .get().build();

                    // The try-with-resources closes the OkHttp response. A non-success status
                    // posts the error event directly and returns a download error, without calling
                    // handleDownloadError.
                    try (okhttp3.Response response = httpClient.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        DownloadVideoErrorEvent downloadVideoErrorEvent = new DownloadVideoErrorEvent();
                        eventBus.post(downloadVideoErrorEvent);
                        return new Response(BackendError.SCOPE_WEBDAV_DOWNLOAD_ERROR);
                    }
                    // With a null body nothing is written, no event is posted and a plain Response
                    // is returned.
                    if (response.body() != null) {
                        InputStream inputStream = response.body().byteStream();
                        File destFile = new File(getMoviesDirectory(), createTimestampedName(recording.getFileName()));
                        try (OutputStream out = new FileOutputStream(destFile)) {
                            int read;
                            byte[] bytes = new byte[1024];
                            long current = 0;
                            long totalSize = response.body().contentLength();
                            // The loop stops on the first read that returns zero or less, or once
                            // a cancel has been seen; a partial file is deleted, and the scan and
                            // the media-store row only happen when the loop ended without
                            // cancellation.
                            while ((read = inputStream.read(bytes)) > 0 && !downloadCancelled) {
                                out.write(bytes, 0, read);
                                current += read;
                                // Progress is a percentage of the declared length, e.g. 512 of
                                // 2048 bytes read gives 25. It is only published when OkHttp
                                // reports a known, positive length.
                                if (totalSize > 0) {
                                    publishProgress((int) (current * 100 / totalSize));
                                }
                                if (isCancelled()) {
                                    downloadCancelled = true;
                                }
                            }
                            // Flushes the last buffered bytes before the stream closes and before
                            // the cancellation decision below.
                            out.flush();
                        }
                        if (downloadCancelled) {
                            destFile.delete();
                        } else {
                            // Here the scan runs before the media-store insert, and only when the
                            // download was not cancelled.
                            scanMediaFile(destFile);
                            String filePath = destFile.getAbsolutePath();
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Video.Media.DATA, filePath);
                            values.put(MediaStore.Video.Media.TITLE, recording.getFileName());
                            // The Accept value stored in imageUrl can decide the MIME type even
                            // when the name has no extension. The avi test runs second, so it wins
                            // when both match.
                            if (recording.getFileName().contains(".mp4") || (recording.getImageUrl() != null && recording.getImageUrl().equals("video/mp4"))) {
                                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                            }
                            if (recording.getFileName().contains(".avi") || (recording.getImageUrl() != null && recording.getImageUrl().equals("video/avi"))) {
                                values.put(MediaStore.Video.Media.MIME_TYPE, "video/avi");
                            }
                            BraderoApplication.getInstance().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    }
                    }
                } catch (Exception ex) {
                    // Handled the same way as in downloadVideo: logged, then turned into an error
                    // event unless it is a wrapped interruption.
                    utils.getErrorLogger().logError(ex, "Failed to download Camera Recording");
                    handleDownloadError(ex);
                }
                return new Response();
            }
        };
        currentTask.enqueue();
    }

    /**
     * The public Movies directory on external storage, used as the target by both download
     * methods.
     */
    private File getMoviesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    /**
     * The millisecond prefix keeps repeated downloads of the same recording from overwriting each
     * other.
     */
    private String createTimestampedName(String filename) {
        return System.currentTimeMillis() + "_" + filename;
    }


    /** @return list of available cameras */
    public List<DeviceModel> getCameras() {
        // Sorted in place with compareDevices. Collections.sort is stable, so devices that compare
        // equal keep the registry's order.
        List<DeviceModel> cameras = deviceRepository.getDevicesByType(DeviceType.CAMERA);
        Collections.sort(cameras, this::compareDevices);
        return cameras;
    }

    public BooleanLiveData getLoadingIndicator() {
        return loadingIndicator;
    }

    /**
     * @return login items of the non-proxied night-vision cameras with their room names
     */
    public List<LoginCamera> getCameraRoomItems() {
        List<DeviceModel> cameras = getCameras();
        List<LoginCamera> loginItems = new ArrayList<>();
        for (DeviceModel device : cameras) {
            // Every device of type CAMERA is cast to Camera, which the proxied and night-vision
            // checks need.
            Camera camera = (Camera) device;
            if (camera.isNightVision() && !camera.isProxied()) {
                // The room is looked up by id through getScene. A missing room shows as "---".
                RoomModel room = deviceRepository.getScene(camera.getRoomId());
                String roomName = room != null ? room.getName() : "---";
                loginItems.add(new LoginCamera(camera.getUuid(), camera.getName(), roomName));
            }
        }
        return loginItems;
    }

    /**
     * Rebuilds Recording objects from the stored rows. The storage type comes from the enum name
     * held in the macAddress column, so a null or unknown name makes valueOf throw.
     */
    public List<Recording> getRecordings(Camera camera) {
        List<DeviceDetails> result = queryRecordings(camera);
        List<Recording> recordings = new ArrayList<>();
        for (DeviceDetails details : result) {
            String cameraId = details.getSerialNumber();
            long timestamp = details.getTimestamp();
            String localPath = details.getCategory();

            Recording rec = new Recording(localPath, cameraId, timestamp);
            rec.setStorageType(Recording.RecordingType.valueOf(details.getMacAddress()));
            if (rec.getStorageType() == Recording.RecordingType.SMART_CAMERA) {
                // The thumbnailUrl field receives formatted time text here. The time zone comes
                // from the "time_zone" preference, with "CET" as the default.
                rec.setThumbnailUrl(utils.getDateTimeUtils().formatLocalizedTime(details.getTimestamp(), preferences.getString("time_zone", "CET")));
                // These reads mirror toSmartRecording: trigger type to date, Android link to name,
                // stream X-API-Key to label, download URL to localPath, snapshot URL to ownerId,
                // duration to lengthMillis, and video timestamp to url.
                rec.setDate(details.getFirmwareVersion());
                rec.setName(details.getModelName());
                rec.setLabel(details.getProductCode());
                rec.setCameraId(details.getManufacturer());
                rec.setCategory(details.getLocation());
                rec.setImageUrl(details.getModel());
                rec.setSubtitle(details.getHardwareVersion());
                rec.setRecordingId(details.getStatus());
                rec.setDescription(details.getDeviceLabel());
                rec.setLocalPath(details.getRoom());
                rec.setFileName(details.getCategory());
                rec.setOwnerId(details.getDescription());
                rec.setErrorMessage(details.getGroupId());
                rec.setTag(details.getType());
                rec.setStatusText(details.getState());
                rec.setLengthMillis(details.getUpdatedAt());
                rec.setUrl(details.getVersion());
            } else {
                DateTimeUtils dtu = utils.getDateTimeUtils();
                // Cloud rows format their time with or without the zone, depending on the
                // "Camera.recordings.show_timezone" flag. Their description column holds the
                // thumbnail URL set in loadThumbnailUrls.
                rec.setThumbnailUrl(isTimezoneShown() ?
                        dtu.formatLocalizedTime(details.getTimestamp(), preferences.getString("time_zone", "CET")) :
                        dtu.formatTimeOf(details.getTimestamp()));
                rec.setOwnerId(details.getDescription());
            }
            recordings.add(rec);
        }
        return recordings;
    }

    /**
     * Runs a database query for each camera and returns null when nothing matches.
     */
    public DeviceDetails findRecordingByUrl(String url) {
        for (DeviceModel device : deviceRepository.getDevicesByType(DeviceType.CAMERA)) {
            Camera camera = (Camera) device;
            List<DeviceDetails> recordings = queryRecordings(camera);
            for (DeviceDetails recording : recordings) {
                // The first stored recording whose description is a substring of the url wins; a
                // null description is skipped, and an empty one matches any url.
                if (recording.getDescription() != null && url.contains(recording.getDescription())) {
                    return recording;
                }
            }
        }
        return null;
    }

    /** shows the loading indicator and refreshes the cloud session in the background. */
    public void setCameraRecordingProperties() {
        // Only loginCloudStorage and the failure branch of removeCameraProperties set the
        // indicator back to false. This method leaves it on.
        loadingIndicator.setValue(true);
        BackgroundTask task = new BackgroundTask(this, TaskType.SET_CAMERA_RECORDING_PROPERTIES) {
            @Override
            public Response doRequest() throws BackendException {
                cloudSession.refreshSession();
                return new Response();
            }
        };
        task.enqueue();
    }

    public boolean isCloudLoggedIn() {
        return cloudSession.isLoggedIn();
    }

    public void loadCloudRecordings(final TaskType type) {
        // Does nothing while the cloud session is logged out.
        if (cloudSession.isLoggedOut()) return;

        // If a load is already flagged, this call only clears the flag and returns. A second call
        // during a running load therefore resets the guard, and a third call would start another
        // load.
        if (!isNotLoadingVideoFiles()) {
            preferences.putBoolean("pref_loading_video_files", false);
            return;
        }
        // The root name is read on the calling thread, before the task runs.
        final String rootFolder = cloudRecordingsProvider.getName();
        BackgroundTask task = new BackgroundTask(this, type) {
            @Override
            public Response doRequest() throws BackendException {
                preferences.putBoolean("pref_loading_video_files", true);
                preferences.putBoolean("pref_key_record_loading_failed", false);
                String rootName = rootFolder;
                // For example, "videos" becomes "videos/". A null root stays null.
                if (rootName != null && !rootName.endsWith("/")) {
                    rootName += "/";
                }

                List<String> folders = new ArrayList<>();
                for (DeviceModel device : getCameras()) {
                    Camera camera = (Camera) device;
                    // Each camera's localIp is used as its recording folder, for example "cam1"
                    // becomes "cam1/". Cameras without one are left out of the listing.
                    if (camera.getLocalIp() != null) {
                        String folder = camera.getLocalIp();
                        if (!folder.endsWith("/")) folder += "/";
                        folders.add(folder);
                    }
                }
                try {
                    List<UpdateInfo> fileInfos = cloudRecordingsProvider.getCloudRecordings(rootName, folders, newCloudEnabled);

                    // Drops entries whose creation time is zero or less, converts the rest, fills
                    // thumbnail URLs, and then replaces every cloud-storage row in one step.
                    List<UpdateInfo> nonEmptyFiles = filterNonEmpty(fileInfos);
                    List<DeviceDetails> recordings = toRecordings(nonEmptyFiles);
                    loadThumbnailUrls(recordings);
                    recordingStore.replace(recordings, "type=?", new String[]{Recording.RecordingType.CLOUD_STORAGE.name()});
                } catch (CloudStorageException | HiDriveNotAuthenticatedException | TbsAuthenticationException error) {
                    utils.getErrorLogger().logError(error, "Failed to read cloud recordings");
                    checkCloudLoginChange();
                    logger.error("error reading cloud recordings");
                }
                return new Response();
            }

            @Override
            protected void onCancelled(Response response) {
                super.onCancelled(response);
                preferences.putBoolean("pref_loading_video_files", false);
            }

            @Override
            protected void onPostExecute(Response response) {
                preferences.putBoolean("pref_loading_video_files", false);
                super.onPostExecute(response);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                preferences.putBoolean("pref_loading_video_files", false);
            }
        };
        task.enqueue();
    }

    /**
     * Keeps only entries with a positive creation time. An empty input gives an empty list.
     */
    private List<UpdateInfo> filterNonEmpty(List<UpdateInfo> fileInfos) {
        List<UpdateInfo> nonEmptyFiles = new ArrayList<>();
        for (UpdateInfo file : fileInfos) {
            if (file.getCreatedAt() > 0) {
                nonEmptyFiles.add(file);
            }
        }
        return nonEmptyFiles;
    }

    /**
     * called to remove camera-recording properties.
     */
    public void removeCameraProperties() {
        // Runs loginCloudStorage on the worker thread. On failure the error is logged, the
        // indicator is turned off and an error Response is returned.
        BackgroundTask task = new BackgroundTask(this, TaskType.REMOVE_CAMERA_PROPERTIES) {
            @Override
            public Response doRequest() {
                try {
                    loginCloudStorage();
                } catch (AuthenticationException | BackendException error) {
                    utils.getErrorLogger().logException(error);
                    loadingIndicator.postValue(false);
                    return new Response(BackendError.SCOPE_WEBDAV_CONNECTION_ERROR_2);
                }
                return new Response();
            }

        };
        task.enqueue();
    }

    private void loginCloudStorage() throws BackendException, AuthenticationException {
        // Camera UUIDs are collected in sorted camera order before any remote call is made.
        List<String> deviceUuids = getDeviceUuids();
        CloudStorageCredentials credentials = networkingFacade.getCloudStorageCredentials();
        // Logs in before removing properties and clearing caches; a failure in any step stops the
        // rest, and the caller then clears the indicator.
        cloudSession.login(credentials.getUserName(), credentials.getPassword());
        networkingFacade.removeCameraProperties(deviceUuids);
        cloudAccount.clearCache();
        deleteCloudRecordings();
        loadingIndicator.postValue(false);
    }

    private List<String> getDeviceUuids() {
        List<DeviceModel> cameras = getCameras();
        List<String> deviceUuids = new ArrayList<>(cameras.size());
        for (DeviceModel camera : cameras) {
            deviceUuids.add(camera.getUuid());
        }
        return deviceUuids;
    }


    /**
     * Only proxied cameras are asked for their recordings remotely. Each result is converted with
     * toSmartRecording.
     */
    public void loadSmartCameraRecordings() {
        BackgroundTask task = new BackgroundTask(this, TaskType.GET_SMART_CAMERA_RECORDING) {
            @Override
            public Response doRequest() {
                Collection<DeviceDetails> recordings = new ArrayList<>();
                List<DeviceModel> cameras = getCameras();
                for (DeviceModel camera : cameras) {
                    if (((Camera) camera).isProxied()) {
                        try {
                            List<SmartCameraRecordingJson> smartRecordings = networkingFacade.getSmartCameraRecordings(camera.getUuid());
                            for (SmartCameraRecordingJson rec : smartRecordings) {
                                recordings.add(toSmartRecording(camera, rec));
                            }
                        } catch (BackendException error) {
                            utils.getErrorLogger().logError(error, "Error by getting smart camera recordings");
                            // If the request fails, that camera's stored smart-camera rows are
                            // found by the type name in macAddress and carried into the new set.
                            for (DeviceDetails stored : queryRecordings((Camera) camera)) {
                                if (Recording.RecordingType.SMART_CAMERA.name().equals(stored.getMacAddress())) {
                                    recordings.add(stored);
                                }
                            }
                        }
                    }
                }
                // Replaces all smart camera rows; cameras that failed keep their earlier
                // recordings.
                recordingStore.replace(recordings, "type=?", new String[]{Recording.RecordingType.SMART_CAMERA.name()});
                return new Response();
            }
        };
        task.enqueue();
    }

    private boolean isTimezoneShown() {
        return featureFlags.is("Camera.recordings.show_timezone");
    }

    /**
     * Inverts the guard preference. The default false means no load is running, so this returns
     * true.
     */
    private boolean isNotLoadingVideoFiles() {
        return !preferences.getBoolean("pref_loading_video_files", false);
    }

    /** reloads the cloud recordings when the user was logged in from another device. */
    private void checkCloudLoginChange() throws BackendException {
        // Compares the cached login state with what checkSession now reports. Only a change from
        // logged out to logged in triggers a reload.
        boolean userLoggedIn = cloudSession.isLoggedIn();
        logger.debug("cloud session, user is={}", userLoggedIn ? "logged in" : "logged out");
        boolean wasLoggedIn = cloudSession.checkSession();
        logger.debug("cloud login flow, user was={}", wasLoggedIn ? "logged in" : "logged out");
        if ((userLoggedIn != wasLoggedIn) && wasLoggedIn) {
            logger.debug("user was logged in from another device");
            // It is called from inside a running load, which has set the guard flag. Clearing the
            // flag first lets the nested loadCloudRecordings call pass its guard.
            preferences.putBoolean("pref_loading_video_files", false);
            loadCloudRecordings(TaskType.LIST_FILES_FOR_CAMERA);
        }
    }

    /**
     * For example, fileId "42" gives the base URL followed by
     * "/core/preview?fileId=42&x=320&y=180". When the session is not a BaseCloudConfig, the result
     * is an empty string.
     */
    private String buildPreviewUrl(String fileId) {
        if (cloudStorage instanceof BaseCloudConfig) {
            BaseCloudConfig config = (BaseCloudConfig) cloudStorage;
            String baseUrl = config.getMagentaCloudBaseUrl();
            return baseUrl + "/core/preview?" + "fileId=" + fileId + "&x=320&y=180";
        }
        return "";
    }

    /**
     * For example, base "/rec", sub folder "cam1" and file "a.mp4" give "/rec/cam1/a.mp4".
     */
    private String buildCloudFilePath(String filename, String subFolder) {
        return cloudStorage.getCloudStorageBaseDirectoryPath() + "/" + subFolder + "/" + filename;
    }

    /**
     * With the new cloud, the access token becomes the first path segment ahead of the same base
     * path, camera folder and file name.
     */
    private String buildCameraFilePath(Camera camera, String fileName) {
        return newCloudEnabled
                ? authenticationClient.getAccessToken() + "/" + cloudStorage.getCloudStorageBaseDirectoryPath() + "/" + camera.getLocalIp() + "/" + fileName
                : cloudStorage.getCloudStorageBaseDirectoryPath() + "/" + camera.getLocalIp() + "/" + fileName;
    }

    /**
     * The request always goes out first, and the result is used only for a known streaming type, a
     * non-empty uuid and retries above zero. Starting at 3, empty answers lead to calls with 2, 1
     * and 0. The call with 0 still sends a request, but its result is ignored.
     */
    private void requestStreamingUrl(Camera camera, String uuid, String snapshotUrl, int retries, CameraStreamingCallback callback) throws BackendException {
        setStreamingUrl(camera, camera.getStreamUrl(), false);
        CameraStreaming streaming = networkingFacade.getCameraStreamingUrlNative(isStreamingSupported(), snapshotUrl, uuid, camera.getUuid());
        logger.debug("New Streaming url: {} {}", streaming.getStreamingType(), streaming.getStreamingUrl());
        String streamingUrl;
        String authToken;
        if (streaming.getStreamingType() != CameraStreaming.StreamingType.UNKNOWN && !TextUtils.isEmpty(uuid) && retries > 0) {
            streamingUrl = streaming.getStreamingUrl();
            authToken = streaming.getAuthToken();
            // A retry happens only when both the URL and the token are empty, so a token alone
            // counts as usable data.
            if (!StringUtils.isNotEmpty(streamingUrl) && !StringUtils.isNotEmpty(authToken)) {
                // no streaming data yet: wait and retry with one attempt less
                try {
                    // The two-second sleep blocks the current worker thread before the next task
                    // is queued.
                    Thread.sleep(TimeUnit.SECONDS.toMillis(2));
                } catch (InterruptedException e) {
                    logger.error("interrupted", e);
                }
                retries--;
                logger.error("New Streaming url is empty");
                setStreamingUrl(camera, "", false);
                if (callback != null) {
                    loadStreamingUrlWithCallback(camera.getSnapshotUrl(), uuid, retries, callback);
                } else {
                    scheduleStreamingRetry(uuid, retries);
                }
            } else {
                logger.debug("Streaming data updated");
                // With a callback, the whole streaming object goes to the caller. Without one,
                // only a non-empty URL is stored, together with audio enabled.
                if (callback != null) {
                    callback.onStreaming(streaming);
                } else if (StringUtils.isNotEmpty(streamingUrl)) {
                    setStreamingUrl(camera, streamingUrl, true);
                }
            }
        }
    }

    private boolean isStreamingSupported() {
        return true;
    }

    /**
     * Retries without a callback start a fresh task through loadStreamingUrl.
     */
    private void scheduleStreamingRetry(String uuid, int retries) {
        loadStreamingUrl(uuid, retries);
    }


    /**
     * Like loadStreamingUrlWithCallback, but it takes the snapshot URL from the camera itself and
     * passes no callback.
     */
    private void loadStreamingUrl(String uuid, int retries) {
        BackgroundTask task = new BackgroundTask(this, TaskType.NOP) {
            @Override
            public Response doRequest() throws BackendException {
                Camera camera = getCameraById(uuid);
                if (camera != null) {
                    requestStreamingUrl(camera, uuid, camera.getSnapshotUrl(), retries, null);
                }
                return new Response();
            }
        };
        task.startIfNotThrottled();
    }

    /**
     * An error whose cause has an InterruptedIOException as its own cause is treated as an
     * interruption and posts no event. An error with no cause always posts one, carrying the
     * error's message.
     */
    private void handleDownloadError(Throwable error) {
        if (error.getCause() == null || !(error.getCause().getCause() instanceof InterruptedIOException)) {
            logger.error("download error", error);
            BaseErrorEvent event = new DownloadVideoErrorEvent();
            event.setMessage(error.getMessage());
            eventBus.post(event);
        }
    }

    private void scanMediaFile(File destFile) {
        // Asks the media scanner, through a broadcast on the service context, to index the written
        // file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(destFile));
        context.sendBroadcast(intent);
    }

    /** orders by room name, then by name with unnamed devices first; devices without room name come first and count as equal. */
    private int compareDevices(DeviceModel a, DeviceModel b) {
        // Devices without a room name sort before named ones and compare as equal among
        // themselves, so they keep their relative order under the stable sort.
        if (utils.getTextHelper().isEmpty(a.getRoomName()) || utils.getTextHelper().isEmpty(b.getRoomName())) {
            return Boolean.compare(!utils.getTextHelper().isEmpty(a.getRoomName()), !utils.getTextHelper().isEmpty(b.getRoomName()));
        }
        boolean isEmptyA;
        boolean isEmptyB;
        // String.compareTo is case-sensitive, so "Kitchen" sorts before "attic" because uppercase
        // letters have lower code points.
        int result = a.getRoomName().compareTo(b.getRoomName());
        if (result == 0) {
            String nameA = a.getName();
            String nameB = b.getName();
            isEmptyA = utils.getTextHelper().isEmpty(nameA);
            isEmptyB = utils.getTextHelper().isEmpty(nameB);
            // Unnamed devices sort before named ones and compare as equal among themselves.
            if (isEmptyA || isEmptyB) {
                result = Boolean.compare(!isEmptyA, !isEmptyB);
            } else {
                result = nameA.compareTo(nameB);
            }
        }
        return result;
    }

    /**
     * Proxied cameras are looked up by UUID and others by their localIp folder. A null camera or a
     * missing key gives an empty list without querying.
     */
    private List<DeviceDetails> queryRecordings(Camera camera) {
        List<DeviceDetails> recordings = new ArrayList<>();
        CameraRecordMapper mapper = new CameraRecordMapper();
        if (camera != null && (camera.isProxied() ? camera.getUuid() != null : camera.getLocalIp() != null)) {
            Cursor cursor = queryManager.query(camera.isProxied()
                    ? new CameraRecordsByCameraIdQuery(camera.getUuid())
                    : new CameraRecordsByFolderQuery(camera.getLocalIp()), false);
            // moveToFirst returns false on an empty cursor. The cursor is closed after reading in
            // both cases.
            if (cursor.moveToFirst()) {
                do {
                    recordings.add(mapper.read(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return recordings;
    }

    /**
     * The description column receives the thumbnail URL. With the new cloud it is built locally
     * from the listing URL. Otherwise a 100 by 100 thumbnail URL is fetched for each file, and
     * failures leave that file's description unset without stopping the loop.
     */
    private void loadThumbnailUrls(List<DeviceDetails> files) {
        for (DeviceDetails file : files) {
            if (newCloudEnabled) {
                file.setDescription(buildPreviewUrl(file.getIdentifier()));
            } else {
                try {
                    Response2<String> thumbnailUrl = networkingFacade.getFileThumbnailUrl(buildCloudFilePath(file.getCategory(), file.getDeviceName()), 100, 100);
                    if (thumbnailUrl.isSuccessful()) {
                        file.setDescription(thumbnailUrl.getBody());
                    }
                } catch (Exception error) {
                    utils.getErrorLogger().logError(error, "error by getting thumbnail url");
                }
            }
        }
    }

    /**
     * The listing serial serves as both file name and serial number. The hardware version becomes
     * the device name that buildCloudFilePath uses as the sub folder.
     */
    private List<DeviceDetails> toRecordings(List<UpdateInfo> fileInfos) {
        List<DeviceDetails> files = new ArrayList<>();
        for (UpdateInfo fileInfo : fileInfos) {
            DeviceDetails file = new DeviceDetails();
            file.setCategory(fileInfo.getSerial());
            file.setSerialNumber(fileInfo.getSerial());
            file.setDeviceName(fileInfo.getHardwareVersion());
            // Listing times are in seconds, so 90 becomes 90000 milliseconds.
            long timestamp = TimeUnit.SECONDS.toMillis(fileInfo.getUpdatedAt());
            file.setMacAddress(Recording.RecordingType.CLOUD_STORAGE.name());
            file.setTimestamp(timestamp);
            file.setUpdatedAt(0L); // the listing gives no length; the duration column is read back as a number
            file.setIdentifier(fileInfo.getUrl());
            files.add(file);
        }
        return files;
    }

    /**
     * Spreads the three header blocks over columns. The download block fills room, location, model
     * and manufacturer, the stream block fills serialNumber, hardwareVersion and productCode, and
     * the snapshot block fills description, groupId, type and state. Each header value is the
     * first element of its list.
     */
    private DeviceDetails toSmartRecording(DeviceModel camera, SmartCameraRecordingJson smartRecording) {
        DeviceDetails recording = new DeviceDetails();
        HeaderJson versionFile = smartRecording.getDownload();
        if (versionFile != null) {
            recording.setRoom(versionFile.getUrl());
            SmartCameraHeaderJson header = versionFile.getHeader();
            if (header != null) {
                recording.setLocation(header.getAuthorization().get(0));
                recording.setModel(header.getAccept().get(0));
                recording.setManufacturer(header.getxApiKey().get(0));
            }
        }

        HeaderJson streamFile = smartRecording.getStream();
        if (streamFile != null) {
            recording.setSerialNumber(streamFile.getUrl());
            SmartCameraHeaderJson header = streamFile.getHeader();
            if (header != null) {
                recording.setHardwareVersion(header.getAuthorization().get(0));
                recording.setProductCode(header.getxApiKey().get(0));
            }
        }

        HeaderJson snapshotFile = smartRecording.getSnapshot();
        if (snapshotFile != null) {
            recording.setDescription(snapshotFile.getUrl());
            SmartCameraHeaderJson header = snapshotFile.getHeader();
            if (header != null) {
                recording.setGroupId(header.getAccept().get(0));
                recording.setType(header.getxApiKey().get(0));
                recording.setState(header.getAuthorization().get(0));
            }
        }
        recording.setCategory(smartRecording.getName());
        // The type name in macAddress is what both the replace in loadSmartCameraRecordings and
        // getRecordings use to tell these rows apart.
        recording.setMacAddress(Recording.RecordingType.SMART_CAMERA.name());
        recording.setDeviceLabel(camera.getUuid());
        recording.setStatus(smartRecording.getId());
        recording.setModelName(smartRecording.getAndroidLink());
        // A timestamp that cannot be parsed is stored as 0.
        recording.setTimestamp(parseTimestamp(smartRecording.getTimestamp()));
        recording.setFirmwareVersion(smartRecording.getTriggerType());
        recording.setUpdatedAt(smartRecording.getDuration());
        recording.setVersion(smartRecording.getVideoTimestamp());
        return recording;
    }

    /**
     * Any exception from parseIsoDate yields 0 rather than failing the whole batch.
     */
    private long parseTimestamp(String created) {
        long timestamp = 0;
        try {
            timestamp = utils.getDateTimeUtils().parseIsoDate(created);
        } catch (Exception ignored) {
        }
        return timestamp;
    }

    /**
     * Allows three attempts, and the callback applies the result to this same camera object.
     */
    public void requestStreamingForCamera(Camera camera, CameraCallback callback) {
        loadStreamingUrlWithCallback(
                camera.getSnapshotUrl(),
                camera.getUuid(),
                3,
                streaming -> applyStreaming(camera, callback, streaming));
    }

    /**
     * An HLS URL is stored in the token field, a DASH URL in the password field, and a WebRTC auth
     * token in its own field. Any other type stores nothing, but the callback is still called.
     */
    private static void applyStreaming(Camera camera, CameraCallback callback, CameraStreaming streaming) {
        switch (streaming.getStreamingType()) {
            case HLS:
                camera.setToken(streaming.getStreamingUrl());
                break;
            case DASH:
                camera.setPassword(streaming.getStreamingUrl());
                break;
            case WEB_RTC:
                camera.setWebRtcAuthToken(streaming.getAuthToken());
                break;
        }
        callback.onCamera(camera);
    }

    /**
     * A null lookup result stays null. A device that is not a Camera would make the cast throw.
     */
    private Camera getCameraById(String uuid) {
        return (Camera) deviceRepository.getDevice(uuid);
    }
}
