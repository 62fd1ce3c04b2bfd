/*
 * Shows one camera's live view, its latest snapshot and its recording timeline in a single
 * LinearLayout, choosing among an HLS player, a WebRTC renderer and RTSP players according to the
 * camera's flags. The three-argument constructor injects dependencies, inflates the layout, builds
 * every player and binds the presenters, which then drive the view through the
 * CameraRecordingsView callbacks such as updateRecordingList, playLiveStream, playRecording and
 * switchLiveVideoOn/Off. The isPlaying* flags record which player is active and steer the progress
 * bars, the playback controls and setStreamingActivated, while stopPlayer tears down the HLS,
 * WebRTC and RTSP players and clears their state. RxJava subscriptions share compositeDisposable,
 * and the live RTSP subscription is also held on its own so it can be removed alone. destroy
 * disposes that container, disables the orientation listener and stops playback.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.ui.PlaybackController;

import resources.R;

import app.camera2.CameraList;
import app.camera2.CameraListState;
import app.camera2.LoginCamera;

import app.core.ErrorConsumer;

import app.camera.PlaybackControls;
import app.events.PlayerCallbacks;
import app.listeners3.StateListener;
import app.ui2.RecordingSelection;
import ui.cameras.CamerasViewModel;
import logging.LogHelper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnelix.circle.client.presentation.playback.live.LiveViewPlaybackPresenter;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.exceptions.AuthException;
import com.squareup.otto.Bus;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthome.gwcomm.rest.GatewayRESTCaller;
import de.meldalio.smarthome.gwcomm.rest.HTTPMethod;
import de.meldalio.smarthome.gwcomm.things.CameraThing;
import de.meldalio.smarthomeb2c.cameras.CameraLiveStreamingUrlUpdatedLiveData;
import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cameras.CameraRecordingUrlUpdatedLiveData;
import de.meldalio.smarthomeb2c.cameras.PlayerOrientationHandler;
import de.meldalio.smarthomeb2c.cameras.camerav2.CameraRtspStreamView;
import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.VlcRecordingView;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ImageLoaderCallback;
import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ThumbnailsImageLoader;
import de.meldalio.smarthomeb2c.cameras.connection.CameraSnapshotImageLoader;
import de.meldalio.smarthomeb2c.cameras.domain.interactor.StartCameraRecording;
import de.meldalio.smarthomeb2c.cameras.domain.model.CameraState;
import de.meldalio.smarthomeb2c.cameras.domain.repository.CamerasStateStore;
import de.meldalio.smarthomeb2c.cameras.exoplayer.VideoPlayer;
import de.meldalio.smarthomeb2c.cameras.model.Recording;
import de.meldalio.smarthomeb2c.cameras.presentation.RtspCameraStreamViewModel;
import de.meldalio.smarthomeb2c.cameras.presentation.rtsp.RtspStreamMetricsLiveData;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraRecordDetailsPresenter;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraRtspStreamingQualityPresenter;
import de.meldalio.smarthomeb2c.cameras.presenter.CameraTimelineCustomPresenter;
import de.meldalio.smarthomeb2c.cameras.rtsp.RtspVideoPlayerViews;
import de.meldalio.smarthomeb2c.cameras.ui.adapter.CameraTimelineRecyclerAdapter;
import de.meldalio.smarthomeb2c.cameras.webrtc.WebRtcVideoPlayerViews;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.event.common.ShowCamerasFreemiumEvent;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.fragment.CameraDetailsFragmentRemote;
import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.StringUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.devices.cameras.eventing.UpdateCameraFromEvent;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.tracking.Flow;
import de.meldalio.tracking.Tracker;

import quality.CameraRtspStreamingQualityView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import stunnel.StunnelRunnable;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.webrtc.AudioTrack;
import org.webrtc.MediaStream;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;
import org.webrtc.EglBase;

/**
 * Acts as the view for three presenters and as the WebRTC player callback target. The lifecycle
 * observer overrides below mostly delegate to the interface defaults; only onResume does its own
 * work.
 */
public class CameraTimelineCustomView extends LinearLayout implements CameraRecordingsView, CameraRtspStreamingQualityView, PlaybackController, PlayerCallbacks, DefaultLifecycleObserver, LifecycleObserver {

    /**
     * Fixed once in the constructor by getRecordingTypeForCamera. playRecording switches on it,
     * and NO_RECORDING has no case there, so a recording tap then plays nothing.
     */
    public enum RecordingType {
        NO_RECORDING,
        HLS_RECORDING,
        RTSP_RECORDING,
        EXTERNAL_LINK
    }

    /**
     * Recomputed on every playLiveStream call from the current camera, so a camera update between
     * two taps can change the chosen player.
     */
    public enum LiveVideoStreamingType {
        NO_STREAMING,
        HLS_STREAMING,
        WEB_RTC_STREAMING,
        REMOTE_RTSP_STREAMING,
        LOCAL_RTSP_STREAMING,
        EXTERNAL_LINK
    }

    private final static Logger LOGGER = LoggerFactory.getLogger(CameraTimelineCustomView.class);
    /**
     * Used for the messages that print full RTSP URLs, which carry the encoded user name and
     * password.
     */
    private final static Logger SENSITIVE_LOGGER = LogHelper.getLogger(CameraTimelineCustomView.class);
    /**
     * Fallback target of navigateToSmartCameraStream when no installed activity can open the
     * camera's own URI.
     */
    private static final Uri MARKET_URI = Uri.parse("market://details?id=com.garnelix.circle");
    private static final String LOGITECH_MARKET_DEEPLINK = "market://details?id=com.garnelix.circle";
    /**
     * Ten seconds; used both as the accept timeout of the local tunnel socket and as the timeout
     * handed to the tunnel runnable.
     */
    private static final int STUNNEL_ACCEPT_TIMEOUT_MS = 10_000;
    /**
     * Request code sent with PERMISSIONS_STORAGE when verifyStoragePermissions has to ask for
     * access.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Static, so it is shared by every instance in the process: once the login dialog has appeared
     * for one camera, later views skip it until the process restarts.
     */
    private static boolean notAuthenticatedDialogShown = false;
    /**
     * The injected fields are filled by injectCameraTimelineCustomView in the three-argument
     * constructor; only that constructor performs injection and view setup.
     */
    @Inject
    LayoutConfiguration layoutConfiguration;
    @Inject
    Utils utils;
    @Inject
    StringUtils stringUtils;
    @Inject
    CameraTimelineCustomPresenter presenter;
    /**
     * Bound to this view in setupRtspPlayerViews and unbound in onDetachedFromWindow.
     */
    @Inject
    CameraRecordDetailsPresenter vlcRecordingPresenter;
    @Inject
    CameraRtspStreamingQualityPresenter cameraRtspStreamingQualityPresenter;
    private TextView emptyRecordingsMessage;
    private TextView emptyMessageCameraOff;
    private TextView notLoggedMessage;
    private TextView loginButton;
    private View noRecordingsOverlay;
    private View cameraOffOverlay;
    /**
     * Adapter of the recording timeline; its callbacks are routed back to the presenter through
     * the StateListener set in setupRecordingList.
     */
    private CameraTimelineRecyclerAdapter adapter;
    private RecyclerView timelineList;
    private ImageView cameraImage;
    private FrameLayout playbackContainer;
    private ImageView recordingImage;
    private ImageView recordingButton;
    private View liveVideoInfoLine;
    private ImageView recordingButtonStroke;
    private ImageView rtspStreamingQualityIndicatorIcon;
    private TextView rtspStreamingQualityTitle;
    private View rtspStreamingQualityInfo;
    private View rtspStreamingQualityDropMessage;
    private TextView recordingImagePlaceholder;
    private TextView recordingFooter;
    private TextView snapshotFooter;
    /**
     * One callback object reused for every thumbnail load in updateRecording.
     */
    private ImageLoaderCallback recordingImageCallback;
    private FragmentActivity activity;
    private TextView playButton;
    private FrameLayout snapshotContainer;
    private SwipeRefreshLayout swipeContainer;
    @Inject
    ThumbnailsImageLoader smartThumbnailsImageLoader;
    @Inject
    CameraSnapshotImageLoader snapshotImageLoader;
    @Inject
    ViewModelFactory<CamerasViewModel> viewModelFactory;
    @Inject
    LocalGatewayAccess localGatewayAccess;
    @Inject
    CameraManager cameraManager;
    @Inject
    ViewModelFactory<RtspCameraStreamViewModel> viewModelFactoryFactory;
    @Inject
    RtspStreamMetricsLiveData rtspStreamMetricsLiveData;
    @Inject
    NetworkingFacade networkingFacade;
    /**
     * Not final because playRtspStream replaces it with a new container once destroy has disposed
     * it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @Inject
    OAuth2TokenSource oAuth2TokenSource;
    @Inject
    BundleCaller bundleCaller;
    @Inject
    GatewayRESTCaller gatewayRESTCaller;
    @Inject
    Bus eventBus;
    @Inject
    FeatureFlags featureFlags;
    @Inject
    StartCameraRecording startCameraRecording;
    @Inject
    Tracker tracker;
    @Inject
    FreemiumAvailability freemiumAvailability;
    private Camera camera;
    /**
     * Set once in the constructor and never recomputed, unlike the live streaming type.
     */
    private RecordingType recordingType;
    /**
     * Toggled by showPlaybackControls and hidePlaybackControls; also gates the recording progress
     * loop.
     */
    private boolean isControlViewVisible;
    /**
     * Written inside the runOnUiThread lambdas of the progress bar methods and read by
     * ProxyVideoSink on the WebRTC frame thread to decide whether the first frame should hide the
     * bar.
     */
    private boolean isProgressVisible;
    /**
     * The three flags below are mutually exclusive in the shown play paths and decide which
     * progress bar and control set the shared helpers touch.
     */
    private boolean isPlayingLiveWebRtc;
    private boolean isPlayingLiveRtsp;
    private boolean isPlayingRtspRecording;
    /**
     * Set when a recording URI is handed to the recording view; while it is set and the user is
     * scrubbing, hidePlaybackControls keeps postponing itself.
     */
    private boolean isLoadingRtspRecording;
    private TextView liveVideoText;
    /**
     * Captured in setupLiveVideoInfo before the text colour is overwritten, so
     * updateLiveVideoToNoConnection can restore the layout's own colour.
     */
    private int liveVideoTextDefaultColor;
    private RtspVideoPlayerViews rtspVideoPlayerViews;
    private VideoPlayer exoVideoPlayer;
    private FrameLayout exoVideoPlayerFrame;
    private FrameLayout rtspPlayerFrame;
    private RtspCameraStreamViewModel rtspCameraStreamViewModel;
    @Inject
    UpdateCameraFromEvent updateCameraFromEvent;
    /**
     * Retry flag from the RTSP view model; while it reads true, handleNetworkConnectionDrop leaves
     * the player alone.
     */
    private LiveData<Boolean> retrierRunning;
    private static final int CAMERA_READ_TIMEOUT = 10 * 1000;
    private static final int VLC_READ_TIMEOUT = 0;
    @Inject
    CameraRecordingUrlUpdatedLiveData recordingUrlUpdatedLiveData;
    @Inject
    CameraLiveStreamingUrlUpdatedLiveData liveStreamingUrlUpdatedLiveData;
    @Inject
    CloudStorageSession cloudStorageSession;
    @Inject
    CamerasStateStore camerasStateStore;
    @Inject
    ThumbnailsImageLoader imageLoader;
    private FrameLayout webRtcPlayerFrame;
    private SurfaceViewRenderer remoteVideoView;
    private WebRtcVideoPlayerViews webRtcVideoPlayerViews;
    private LiveViewPlaybackPresenter liveViewPlaybackPresenter;
    /**
     * Refreshed from the camera in updateCamera and pushed into the WebRTC presenter before a
     * restart.
     */
    private String authToken;
    private CameraRtspStreamView cameraRtspStreamView;
    private VlcRecordingView vlcRecordingView;
    /**
     * Guards against restarting the fade-in when the status stream repeats the same recording
     * state.
     */
    private boolean recordingAnimationIsRunning = false;
    /**
     * Cleared when the user acts on a timeline item and set again when the live text is tapped;
     * the fade-in listener reads it before starting the pulse.
     */
    private boolean isAllowedToStartPulseAnimation = true;
    private ProgressBar rtspProgressBar;
    private ConstraintLayout rtspPlaybackControls;
    private ProgressBar webRtcProgressBar;
    private ConstraintLayout webRtcPlaybackControls;
    private VideoTrack videoTrack;
    private AudioTrack audioTrack;
    /**
     * Created on each playWebRtcStream call and dropped in stopWebRtcStream; play attaches it to
     * the incoming video track.
     */
    private ProxyVideoSink localProxyVideoSink;
    /**
     * Decides what the play button does: true refreshes via the presenter, false pauses via the
     * presenter.
     */
    private boolean setupForLiveStreaming = true;
    private OrientationEventListener orientationListener;
    /**
     * The live RTSP subscription, kept apart so stopRtspStreaming can remove just this one from
     * compositeDisposable.
     */
    private Disposable rtspStreamDisposable;
    /**
     * A new EGL context per WebRTC start, released and nulled in stopWebRtcStream.
     */
    private EglBase eglBase;
    /**
     * The observers in onAttachedToWindow are tied to the activity, which outlives attach and
     * detach cycles, so registering on every attach would stack duplicate observers.
     */
    private boolean attachObserversRegistered;

    /**
     * Created lazily by getFlow; volatile because it is also read on background threads, in the
     * RTSP URL mapping and the tunnel thread.
     */
    private volatile Flow flow;


    /**
     * Layout-inflation constructor; it does not inject or set up any views.
     */
    public CameraTimelineCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Order matters: injection must come first because setUpView reads injected fields, activity,
     * fragment and camera must be set before setUpView uses them, and lockOrientation must follow
     * setUpView because it touches the players created there.
     */
    public CameraTimelineCustomView(FragmentActivity activity, Fragment fragment, Camera camera) {
        super(activity);
        BraderoApplication.getInstance().getServiceComponent().injectCameraTimelineCustomView(this);
        this.activity = activity;
        this.fragment = fragment;
        this.camera = camera;
        recordingType = getRecordingTypeForCamera();

        setUpView();
        lockOrientation();
        // Unlocks the activity's orientation only when something is playing and the sensor reports
        // exactly 1 degree; every other reading leaves the lock in place.
        orientationListener = new OrientationEventListener(activity) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (isPlaying() && 1 == orientation && activity instanceof BaseMainActivity) {
                    ((BaseMainActivity) activity).unlockOrientation();
                }
            }

        };
        orientationListener.enable();
    }

    /**
     * Tablets get their own layout. setStreamingActivated has to run after both setupRecordingList
     * and setupSnapshotContainer, since it touches overlay views from the first and footer and
     * play button views from the second; the player setups come last because lockOrientation needs
     * them.
     */
    private void setUpView() {
        View view = layoutConfiguration.isTabletLayout()
                ? View.inflate(activity, R.layout.view_camera_timeline_tablet, this)
                : View.inflate(activity, R.layout.view_camera_timeline, this);
        presenter.setCamera(camera);
        presenter.getCameraLiveData().observe(fragment, this::updateCamera);
        presenter.clearSelection();
        setupSwipeController();
        setupRecordingList();
        setupSnapshotContainer();
        setupLiveVideoInfo(view);
        setStreamingActivated(camera.canStream());
        setupExoPlayerView();
        setupWebRtcPlayerView();
        setupRtspPlayerViews();
    }

    /**
     * Locks the activity when it is a BaseMainActivity, then locks or hides each player's own
     * orientation handling; all three players must already exist.
     */
    private void lockOrientation() {
        if (activity instanceof BaseMainActivity) {
            ((BaseMainActivity) activity).lockOrientation();
        }
        exoVideoPlayer.enableOrientationLock();
        webRtcVideoPlayerViews.lockOrientation();
        rtspVideoPlayerViews.hideControls();
    }

    /**
     * Does nothing while an RTSP or WebRTC player is active, so the camera-off overlay never
     * covers a running stream. Example: active true shows the footer and play button and hides the
     * overlay and its message; false does the reverse.
     */
    private void setStreamingActivated(boolean active) {
        if (isPlayingLiveRtsp || isPlayingRtspRecording || isPlayingLiveWebRtc) {
            return;
        }
        int streamVisibility = active ? View.VISIBLE : View.GONE;
        int cameraOffVisibility = !active ? View.VISIBLE : View.GONE;
        snapshotFooter.setVisibility(streamVisibility);
        playButton.setVisibility(streamVisibility);
        cameraOffOverlay.setVisibility(cameraOffVisibility);
        emptyMessageCameraOff.setVisibility(cameraOffVisibility);
        emptyMessageCameraOff.setText(R.string.comm_camera_off);
    }

    /**
     * Proxied cameras use the smart thumbnails loader; all others use the plain one, which the
     * adapter also receives.
     */
    private ThumbnailsImageLoader getImageLoaderForCameraType() {
        return camera.isProxied() ? smartThumbnailsImageLoader : imageLoader;
    }

    /**
     * Linear scan returning the first recording whose id equals recordingId; a null id or no match
     * gives null.
     */
    private Recording findRecording(String recordingId, List<Recording> recordings) {
        if (recordingId != null) {
            for (Recording recording : recordings) {
                if (recordingId.equals(recording.getRecordingId())) {
                    return recording;
                }
            }
        }
        return null;
    }

    /**
     * Pull-to-refresh triggers the same onRefresh used after playback errors.
     */
    private void setupSwipeController() {
        swipeContainer = findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(this::onRefresh);
        swipeContainer.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * The overlay texts and the login button live inside the two overlays, so they are looked up
     * from those views rather than from the root. onTimelineClosed runs before the presenter's
     * recordings are read for the first render.
     */
    private void setupRecordingList() {
        timelineList = findViewById(R.id.timelineRecords);
        noRecordingsOverlay = findViewById(R.id.camera_no_records_overlay);
        cameraOffOverlay = findViewById(R.id.camera_offline_overlay);
        cameraOffOverlay.setBackgroundColor(ContextCompat.getColor(activity, R.color.camera_no_preview));
        emptyRecordingsMessage = noRecordingsOverlay.findViewById(R.id.message);
        emptyMessageCameraOff = cameraOffOverlay.findViewById(R.id.message);
        notLoggedMessage = noRecordingsOverlay.findViewById(R.id.description);
        loginButton = noRecordingsOverlay.findViewById(R.id.confirm);
        loginButton.setOnClickListener(view -> goToLogin());

        adapter = new CameraTimelineRecyclerAdapter(utils.getDateTimeUtils(), imageLoader,smartThumbnailsImageLoader);
        // Detailed item mode is used only for proxied cameras.
        adapter.setDetailedMode(camera.isProxied());

        presenter.onTimelineClosed();

        handleRecordingsList(presenter.getRecordings());
        adapter.setPresenter(new StateListener() {

            // The tap only reaches the presenter when write access is already granted; otherwise
            // the permission request is fired and the user has to tap again after granting.
            @Override
            public void onProgress(int position) {
                if (verifyStoragePermissions()) {
                    presenter.onRecordingAction(position);
                }
            }

            // Any selection gesture stops the pulse and hides the recording button; in selection
            // mode the whole selection goes to the presenter, otherwise just this item's checked
            // state.
            @Override
            public void onResult(int position, boolean isChecked, RecordingSelection selection) {
                CameraTimelineCustomView.this.isAllowedToStartPulseAnimation = false;
                CameraTimelineCustomView.this.hideRecordingButton();
                if (selection.isSelectionMode()) {
                    presenter.setSelectionListener(selection);
                } else {
                    presenter.setRecordingChecked(position, isChecked);
                }
            }

            // Ignores positions for which the adapter has no recording; otherwise asks for
            // confirmation before deleting.
            @Override
            public void onCancel(int position) {
                Recording recording = adapter.getRecording(position);
                if (recording == null) {
                    return;
                }

                displayConfirmDeleteDialog(getRecordingDeletionName(recording), false,
                        (buttonId, buttonType) -> onDeleteConfirmed(position, buttonId, buttonType));
            }

            // Only the positive button deletes, using the position captured when the dialog
            // opened.
            private void onDeleteConfirmed(int position, int buttonId, GenericDialogListener.ButtonType buttonType) {
                if (GenericDialogListener.ButtonType.POSITIVE_BUTTON == buttonType) {
                    presenter.onRecordingDelete(position);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        timelineList.setAdapter(adapter);
        timelineList.setLayoutManager(layoutManager);
        timelineList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            // Each touch asks the parent not to intercept, so vertical drags scroll the timeline
            // rather than the enclosing container; returning false lets the list handle the event
            // normally.
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            }
        });
        // disable blinking on item change
        ((SimpleItemAnimator) Objects.requireNonNull(timelineList.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    /**
     * getViewLifecycleOwner requires the fragment's view to exist, so this view must be built
     * after the fragment has created its view. Each refreshing emission reloads the snapshot
     * regardless of its value.
     */
    private void setupSnapshotContainer() {
        final CamerasViewModel camerasViewModel = viewModelFactory.create(CamerasViewModel.class);
        camerasViewModel.load();
        camerasViewModel.getRefreshing().observe(fragment.getViewLifecycleOwner(), refreshed -> updateSnapshot());

        snapshotContainer = findViewById(R.id.snapshotContainer);

        playButton = findViewById(R.id.play_button);
        // The listener field is already set here because field initializers run right after
        // super() and before the constructor body calls setUpView.
        playButton.setOnClickListener(playButtonClickListener);

        snapshotFooter = findViewById(R.id.snapshot_footer);
        updateSnapshotFooter();

        cameraImage = findViewById(R.id.camera_image);
        // Tapping the snapshot asks the presenter for a refresh.
        cameraImage.setOnClickListener(view -> presenter.refresh());

        playbackContainer = findViewById(R.id.playbackContainer);
        recordingImage = findViewById(R.id.recording_image);
        recordingImagePlaceholder = findViewById(R.id.recording_image_placeholder);
        recordingFooter = findViewById(R.id.recording_footer);
        recordingImageCallback = new ImageLoaderCallback() {
            @Override
            public void onSuccess() {
                cameraThumbnailSuccess();
            }

            @Override
            public void onError() {
                cameraThumbnailError();
            }
        };

    }


    /**
     * Raises the playback container above the other player areas and keeps the play button on top
     * of the loaded thumbnail.
     */
    private void cameraThumbnailSuccess() {
        elevateSingleViewUp(playbackContainer);
        playButton.setVisibility(View.VISIBLE);
        playButton.bringToFront();
        recordingImage.setVisibility(View.VISIBLE);
        recordingImagePlaceholder.setVisibility(View.GONE);
    }

    /**
     * Passed to the HLS player as its error callback and called on RTSP stream errors; an active
     * player keeps its surface instead of switching to the placeholder.
     */
    private void cameraThumbnailError() {
        if (!isPlaying()) {
            recordingImage.setVisibility(View.GONE);
            recordingImagePlaceholder.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The player frames are null-checked because they are looked up later in setUpView than the
     * snapshot views, and thumbnail callbacks may arrive before or between those steps.
     */
    private void elevateDownPlayerArea() {
        snapshotContainer.setElevation(0);
        playbackContainer.setElevation(0);
        noRecordingsOverlay.setElevation(0);
        if (rtspPlayerFrame != null) {
            rtspPlayerFrame.setElevation(0);
        }
        if (webRtcPlayerFrame != null) {
            webRtcPlayerFrame.setElevation(0);
        }
        if (exoVideoPlayerFrame != null) {
            exoVideoPlayerFrame.setElevation(0);
        }
    }

    /**
     * Example: raising rtspPlayerFrame sets every player area to elevation 0 and that frame to 5,
     * so it alone draws on top.
     */
    private void elevateSingleViewUp(View view) {
        elevateDownPlayerArea();
        view.setElevation(5);
    }


    /**
     * Every shown caller passes snapshotContainer. Enabling shows it, makes the play button
     * unclickable and fades the footer in over 500 ms; disabling hides it, fades the footer out
     * and hides the camera-off overlay for cameras that cannot stream.
     */
    private void animateSwitching(View stream, boolean enable) {
        playButton.setClickable(!enable);
        snapshotContainer.setZ(0);
        stream.setVisibility(enable ? View.VISIBLE : View.GONE);

        snapshotFooter.animate().setDuration(500).alpha(enable ? 1 : 0);

        if (enable) {
            setStreamingActivated(camera.canStream());

        } else {
            if (!camera.canStream()) {
                cameraOffOverlay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also called by the HLS player and by onStreamingError, so every failure path ends in a
     * timeline reload with the spinner shown.
     */
    public void onRefresh() {
        showRefreshView();
        presenter.onTimelineClosed();
        presenter.clearSelection();
    }

    /**
     * Built once per view. The model parameter comes from a uuid ending in _image: for cam_x_image
     * the search starts just before _image, finds the underscore at index 3 and yields cam; with
     * no earlier underscore it is strange, and without the suffix it is unknown.
     */
    private Flow getFlow() {
        if(flow != null){
            return flow;
        }

        flow = tracker.flowFor("camera.rtsp");
        String uuid = camera.getUuid();
        String modelName =
            uuid.endsWith("_image") ? uuid.lastIndexOf('_', uuid.length() - 7) == -1 ? "strange" : uuid.substring(0, uuid.lastIndexOf('_', uuid.length() - 7)) : "unknown";
        flow.addParameter("model", modelName);

        return flow;
    }

    /**
     * Expects a non-null list. An empty list hides the timeline and shows the overlay with a
     * message chosen by whether the camera needs its vendor app; the adapter keeps its previous
     * items in that case.
     */
    private void handleRecordingsList(List<Recording> recordings) {
        if (recordings.size() == 0) {
            timelineList.setVisibility(View.GONE);
            noRecordingsOverlay.setVisibility(View.VISIBLE);

            if (camera.requiresVendorApp()) {
                emptyRecordingsMessage.setText(R.string.comm_camera_records_description_vendor_app);
            } else {
                emptyRecordingsMessage.setText(R.string.comm_camera_records_description);
            }

        } else {
            noRecordingsOverlay.setVisibility(View.GONE);
            timelineList.setVisibility(View.VISIBLE);

            adapter.setRecordings(recordings);
        }
    }

    /**
     * The cache entry is invalidated first so the loader fetches a fresh image instead of reusing
     * the old one. On failure the placeholder replaces the snapshot.
     */
    @Override
    public void updateSnapshot() {
        String uuid = camera.getUuid();
        snapshotImageLoader.invalidate(uuid);
        snapshotImageLoader.load(uuid, cameraImage, new ImageLoaderCallback() {
            @Override
            public void onSuccess() {
                updateSnapshotFooter();
            }

            @Override
            public void onError() {
                recordingImagePlaceholder.setVisibility(View.VISIBLE);

                if (null != cameraImage) {
                    cameraImage.setVisibility(View.GONE);
                }
            }
        });
    }

    private void updateSnapshotFooter() {
        snapshotFooter.setText(camera.isRecording() ? R.string.comm_camera_recording : R.string.comm_camera_snapshot_description);
    }

    /**
     * May be called off the main thread, hence the UI-thread hop. If the HLS player is showing a
     * recording, the one with the same id in the new list is played again; if it is gone, playback
     * continues unchanged.
     */
    @Override
    public void updateRecordingList(List<Recording> recordings) {
        activity.runOnUiThread(() -> {
            handleRecordingsList(recordings);

            if (null != exoVideoPlayer && VideoPlayer.PlayState.PLAYING_RECORDING == exoVideoPlayer.getPlayState()) {
                Recording currentRecording = exoVideoPlayer.getCurrentRecording();
                if (null != currentRecording) {
                    Recording newRecording = findRecording(currentRecording.getRecordingId(), recordings);
                    if (null != newRecording) {
                        exoVideoPlayer.playRecording(newRecording);
                    }
                }
            }
        });
    }

    @Override
    public void updateSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    /**
     * Enabling the live text lets a tap return to live video, and clearing setupForLiveStreaming
     * turns the play button into a pause request to the presenter.
     */
    @Override
    public void switchLiveVideoOff() {
        liveVideoText.setEnabled(true);
        animateSwitching(snapshotContainer, false);
        hideRecordingButton();
        liveVideoText.setText(R.string.common_camera_live_video_off);
        setupForLiveStreaming = false;
    }

    /**
     * Stops every player first so none stays above the snapshot, then restores the play button's
     * live behaviour and clears the timeline selection.
     */
    @Override
    public void switchLiveVideoOn() {
        setupForLiveStreaming = true;
        stopPlayer();
        animateSwitching(snapshotContainer, true);
        adapter.clearSelectedPosition();
        showRecordingButton();
        restoreLiveVideoSectionDefaults();
    }

    /**
     * Hands the URI to the recording view; playback itself starts in the prepared listener set in
     * setupRtspPlayerViews. An empty URL is ignored and leaves the loading flag untouched.
     */
    @Override
    public void startStreaming(String url) {
        LOGGER.debug("startStreaming, url: {}", url);

        if (stringUtils.isEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        vlcRecordingView.setVideoUri(uri);
        isLoadingRtspRecording = true;

    }

    @Override
    public void restoreLiveVideoSectionDefaults() {
        liveVideoText.setText(R.string.common_camera_live_video_on);
        liveVideoText.setTextColor(getResources().getColor(R.color.neutral_3));
    }

    /**
     * Each stop method hides its own frame and releases its player; the orientation lock is taken
     * again last, since playback may have unlocked it.
     */
    @Override
    public void stopPlayer() {
        playButton.setVisibility(VISIBLE);
        cameraRtspStreamingQualityPresenter.hideNetworkQualityInfo();
        stopHls();
        stopWebRtc();
        stopRtsp();
        lockOrientation();
    }

    @Override
    public void cameraRecordingUnavailable() {
        playButton.setVisibility(View.GONE);
        cameraThumbnailError();
    }

    /**
     * Tears down WebRTC and hands the camera off via navigateToSmartCameraStream; the UI work is
     * posted because this callback can arrive off the main thread.
     */
    @Override
    public void onNoVideoCodecError() {
        stopWebRtcStream();
        navigateToSmartCameraStream(camera.getUsername());
        if (activity != null) {
            activity.runOnUiThread(() -> {
                hideProgressBar();
                onVideoPlayerReady();
            });
        }
        LOGGER.error("Video codec not supported for Web Rtc stream.");
    }

    /**
     * Takes the first video and first audio track, so a stream without either throws. The proxy
     * sink is attached on the UI thread and then forwards frames to remoteVideoView.
     */
    @Override
    public void play(final MediaStream stream) {
        videoTrack = stream.videoTracks.get(0);
        audioTrack = stream.audioTracks.get(0);
        audioTrack.setEnabled(true);

        if (this.activity != null) {
            activity.runOnUiThread(() -> {
                try {
                    videoTrack.addSink(localProxyVideoSink);
                } catch (
                    final Exception e) {
                    LOGGER.error("Video renderer error", e);
                }
            });
        }
    }

    public void onNewAudioLevelListener(BigDecimal bigDecimal) {

    }

    /**
     * Checks run in order and the first match wins. In the HLS test && binds tighter than ||, so
     * the first of the two vendor checks alone selects HLS while the second also needs isProxied.
     * The reachability check blocks the caller until that stream emits its first value.
     */
    private LiveVideoStreamingType getLiveVideoStreamingTypeForCamera() {
        LiveVideoStreamingType streamingType = LiveVideoStreamingType.NO_STREAMING;

        if (!camera.canStream()) {
            return streamingType;
        } else if (camera.isCircle()) {
            streamingType = LiveVideoStreamingType.WEB_RTC_STREAMING;
        } else if (camera.isNetatmo() || camera.isDlink() && camera.isProxied()) {
            streamingType = LiveVideoStreamingType.HLS_STREAMING;
        } else if (camera.isProxied()) {
            streamingType = LiveVideoStreamingType.EXTERNAL_LINK;
        } else if (localGatewayAccess.getLocalReachability().blockingFirst()) {
            streamingType = LiveVideoStreamingType.LOCAL_RTSP_STREAMING;
        } else {
            streamingType = LiveVideoStreamingType.REMOTE_RTSP_STREAMING;
        }
        return streamingType;
    }

    /**
     * A camera that does not require its vendor app gets NO_RECORDING; otherwise vendor cloud
     * cameras use HLS, proxied cameras an external link, and the rest RTSP.
     */
    private RecordingType getRecordingTypeForCamera() {
        RecordingType recordingType = RecordingType.NO_RECORDING;

        if (camera.requiresVendorApp() == false) {
            return recordingType;
        } else if (camera.isVendorCloudCamera() == true) {
            recordingType = RecordingType.HLS_RECORDING;
        } else if (camera.isProxied() == true) {
            recordingType = RecordingType.EXTERNAL_LINK;
        } else {
            recordingType = RecordingType.RTSP_RECORDING;
        }
        return recordingType;
    }

    /**
     * Runs on the UI thread. An active WebRTC stream is fully restarted with the new token, and
     * live HLS playback is restarted with the new camera data; other players keep running.
     */
    public void updateCamera(Camera camera) {
        activity.runOnUiThread(() -> {
            this.camera = camera;

            if (camera.isCircle() && isPlayingLiveWebRtc) {
                authToken = camera.getWebRtcAuthToken();
                stopWebRtcStream();
                liveViewPlaybackPresenter.setStreamToken(authToken);
                playWebRtcStream();
            }

            if (VideoPlayer.PlayState.PLAYING_LIVE == exoVideoPlayer.getPlayState()) {
                exoVideoPlayer.playLive(camera);
            }
        });
    }

    @Override
    public void displayMultiSelectMode(boolean isEnabled) {
        adapter.setSelectionMode(isEnabled);
    }

    /**
     * The name is formatted into the title; both variants share the same buttons and differ only
     * in their title and message strings.
     */
    @Override
    public void displayConfirmDeleteDialog(String name, boolean many, GenericDialogListener listener) {
        if (many) {
            utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(),
                    String.format(activity.getString(R.string.IDS_DELETE_RECORDS_MESSAGE_MANY_TITLE), name),
                    activity.getString(R.string.IDS_DELETE_RECORDS_MESSAGE_MANY),
                    listener,
                    51,
                    R.string.common_cancel,
                    R.string.IDS_DELETE_RECORDS_CONFIRM);
        } else {
            utils.getAppDialogController().showGenericDialogWithCancel(activity.getSupportFragmentManager(),
                    String.format(activity.getString(R.string.IDS_DELETE_RECORD_MESSAGE_ONE_TITLE), name),
                    activity.getString(R.string.IDS_DELETE_RECORD_MESSAGE_ONE),
                    listener,
                    51,
                    R.string.common_cancel,
                    R.string.IDS_DELETE_RECORDS_CONFIRM);
        }
    }

    @Override
    public void setDefaultThumbnail() {
        recordingImage.setVisibility(View.GONE);
        recordingImagePlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public void createToastMessage(String s) {
    }

    @Override
    public void showAuthScreen() {
    }

    /**
     * Loads the thumbnail keyed by the recording's owner id; the shared callback then shows the
     * image or the placeholder.
     */
    @Override
    public void updateRecording(Recording recording) {
        ThumbnailsImageLoader loader = getImageLoaderForCameraType();
        loader.load(recording.getOwnerId(), recordingImage, recordingImageCallback);
    }

    /**
     * Only an exact TRUE retry value returns early, so null or false proceed. The drop message
     * shown here holds the try-again button that restarts the remote RTSP stream.
     */
    public void handleNetworkConnectionDrop() {
        if (retrierRunning != null && Boolean.TRUE == retrierRunning.getValue()) {
            return;
        }
        lockOrientation();
        rtspStreamingQualityInfo.setVisibility(View.VISIBLE);
        rtspStreamingQualityDropMessage.setVisibility(View.VISIBLE);
        updateLiveVideoToNoConnection();

        stopRtspStreaming();
        rtspVideoPlayerViews.exitFullScreen();
    }

    /**
     * The presenter's edit mode follows resume and stop of the hosting screen.
     */
    @Override
    public void resume() {
        presenter.setEditMode(true);
    }

    @Override
    public void stop() {
        presenter.setEditMode(false);

    }

    /**
     * Resets the live text and its colour whenever the lifecycle owner resumes.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        restoreLiveVideoSectionDefaults();
    }

    @Override
    public void onPause(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    /**
     * The presenter is bound on every attach, while the observers are registered only on the
     * first. The animation is cleared right away when the camera is not recording.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        presenter.bindView(this);

        if (!camera.isRecording()) {
            stopRecordingAnimation();
        }
        if (!attachObserversRegistered) {
            // A recording URL update for this camera makes the presenter resume, so its recordings
            // are fetched again.
            recordingUrlUpdatedLiveData.observe(activity, s -> {
                if (camera.getUuid().equals(s)) {
                    presenter.onResume();
                }
            });

            // The animation changes only on a state change relative to
            // recordingAnimationIsRunning, so repeated identical events do nothing.
            compositeDisposable.add(updateCameraFromEvent.statusEvents().subscribe(cameraRecordingStatus -> {
                boolean isRecording = cameraRecordingStatus.isRecording();

                if (isRecording && !recordingAnimationIsRunning) {
                    startRecordingAnimation();
                } else if (!isRecording && recordingAnimationIsRunning) {
                    endRecordingAnimation();
                }

            }, new ErrorConsumer()));

            // A live streaming URL update for this camera reloads the recordings.
            liveStreamingUrlUpdatedLiveData.observe(activity, s -> {
                if (camera.getUuid().equals(s)) {
                    presenter.loadRecordings();
                }
            });

            // While cameras are loading, the login prompt in the empty overlay is hidden.
            cameraManager.getLoadingIndicator().observe(activity, loading -> {
                loginButton.setVisibility(loading ? GONE : VISIBLE);
                notLoggedMessage.setVisibility(loading ? GONE : VISIBLE);
            });
            attachObserversRegistered = true;
        }
        // Only non-proxied night-vision cameras need the cloud login here, and the dialog appears
        // at most once per process because the flag is static.
        if (!camera.isProxied() && camera.isNightVision() && !cameraManager.isCloudLoggedIn() && !notAuthenticatedDialogShown) {
            showNotAuthenticatedDialog();
            notAuthenticatedDialogShown = true;
        }

    }

    /**
     * Both presenters are unbound, but the observers and subscriptions stay registered until
     * destroy.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.unbindView();
        vlcRecordingPresenter.unbindView();
    }

    /**
     * Runs on an io thread because the gateway call is subscribed there with no observeOn, so the
     * player setup is posted to the UI thread.
     */
    private void handleLocalRTSPStream(CameraThing cameraThing) {
        getFlow().startEvent("got url").send();
        LOGGER.debug("Local streaming for thing {}", cameraThing);

        try {
            String gatewayUrl = networkingFacade.getCameraStreamingUrlNative(true, camera.getSnapshotUrl(), camera.getUuid(),camera.getUuid()).getStreamingUrl();
            LOGGER.debug("Local streaming with URL {}", gatewayUrl);

            // The configured user is preferred and the username used only when it is null.
            String user = cameraThing.getConfiguration().getUser();
            String configUsername = cameraThing.getConfiguration().getUsername();
            if (null == user) {
                user = configUsername;
            }
            String passwd = cameraThing.getConfiguration().getPassword();
            Charset utf8 = StandardCharsets.UTF_8;
            // Encoding keeps characters such as @ or : in the credentials from breaking the URL. A
            // null password makes encode throw, which the catch below turns into onStreamingError.
            final String username = URLEncoder.encode(user, utf8.name());
            final String password = URLEncoder.encode(passwd, utf8.name());
            final String rtspUrl = String.format("rtsp://%s:%s@%s", username, password, gatewayUrl.substring(7));

            this.post(() -> {
                SENSITIVE_LOGGER.info("Playing local RTSP stream via {}", rtspUrl);

                // The flow field is already set, because getFlow ran at the start of this method.
                cameraRtspStreamView.setCamera(flow, rtspUrl, camera.isRecording(), true);
                rtspVideoPlayerViews.setStreaming(true);
                getFlow().startEvent("player start").send();
            });
        } catch (final Exception e) {
            LOGGER.error("cannot start streaming", e);
            onStreamingError();
        }
    }

    /**
     * Error handler for the camera state stream and both RTSP URL lookups: it shows the camera-off
     * state and records the failure.
     */
    private void handleCameraChangeError(Throwable e) {
        setStreamingActivated(false);
        LOGGER.error("cannot start player", e);
        getFlow().startEvent("failure").track("player start failed");
        getFlow().send();
    }

    /**
     * The freemium event is posted without stopping the start. Recording starts only with a cloud
     * session or a proxied camera and only when not already recording; the animation starts
     * without waiting for the result, and errors are only logged.
     */
    private void startRecording() {
        if (camera.isDeviceConnected() && camera.canStream()) {
            if (freemiumAvailability.isFreemiumEnabled()) {
                eventBus.post(new ShowCamerasFreemiumEvent());
            }

            if ((cloudStorageSession.isLoggedIn() || camera.isProxied()) && !camera.isRecording()) {
                startCameraRecording.startRecording(camera.getUuid()).subscribe(started -> { }, e -> LOGGER.error("cannot start recording", e));
                startRecordingAnimation();
            }
        }
    }

    /**
     * The camera's URI is opened if some activity resolves it, otherwise the store URI; when
     * neither resolves, nothing happens.
     */
    public void navigateToSmartCameraStream(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, MARKET_URI);
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        }
    }

    private String getRecordingDeletionName(Recording recording) {
        return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                .format(new Date(recording.getSizeBytes())) + " " + recording.getThumbnailUrl();
    }

    /**
     * Resets the quality presenter's streaming flags whenever the RTSP player reports an
     * orientation change.
     */
    private void handleRtspPlayerOrientationChange() {
        if (!isPlayingLiveRtsp && !isPlayingRtspRecording) {
            showProgressBar();
        }
        cameraRtspStreamingQualityPresenter.resetStreamingFlags();
    }

    /**
     * Hides only the active player's controls. A recording that is loading while the user scrubs
     * keeps its controls and retries in five seconds.
     */
    public void hidePlaybackControls() {
        isControlViewVisible = false;
        if (isPlayingLiveWebRtc) {
            webRtcPlaybackControls.setVisibility(GONE);
        } else if (isPlayingLiveRtsp) {
            rtspPlaybackControls.setVisibility(GONE);
        } else if (isPlayingRtspRecording) {
            if (rtspVideoPlayerViews.isScrubbing() && isLoadingRtspRecording) {
                postDelayed(this::hidePlaybackControls, 5000);
            } else {
                rtspPlaybackControls.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows the active player's controls, restarts the recording progress loop for recordings and
     * schedules an automatic hide five seconds later.
     */
    public void showPlaybackControls() {
        isControlViewVisible = true;
        if (isPlayingLiveWebRtc) {
            webRtcPlaybackControls.setVisibility(VISIBLE);
        } else if (isPlayingLiveRtsp) {
            rtspPlaybackControls.setVisibility(VISIBLE);
        } else if (isPlayingRtspRecording) {
            rtspPlaybackControls.setVisibility(VISIBLE);
            post(showVlcRecordingProgress);
        }
        postDelayed(this::hidePlaybackControls, 5000);
    }

    private boolean isExoPlayerPlaying() {
        return exoVideoPlayer != null && exoVideoPlayer.isPlaying();
    }

    /**
     * HLS is counted through the player itself, the other players through the flags.
     */
    private boolean isPlaying() {
        return isExoPlayerPlaying() || isPlayingLiveWebRtc || isPlayingLiveRtsp || isPlayingRtspRecording;
    }

    /**
     * Camera state changes are observed on an io thread and delivered on the main thread, where
     * they update the snapshot and the streaming UI. The player's callbacks report errors as
     * thumbnail errors, ask for a refresh and switch the presenter's select mode.
     */
    private void setupExoPlayerView() {
        compositeDisposable.add(camerasStateStore.getStateStream(camera.getUuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleCameraStateChanged, throwable -> handleCameraChangeError(throwable)));

        exoVideoPlayer = new VideoPlayer(activity, this::cameraThumbnailError, this::onRefresh, presenter::setSelectMode);
        exoVideoPlayerFrame = findViewById(R.id.exoVideoFrame);

        exoVideoPlayer.attachLayout(exoVideoPlayerFrame);
    }

    /**
     * The recording button appears only for night-vision cameras; a disconnected camera gets a
     * greyed tint and no click handler. The live text starts disabled and is enabled by
     * switchLiveVideoOff.
     */
    private void setupLiveVideoInfo(@NotNull View view) {
        recordingButton = view.findViewById(R.id.recordingButton);
        recordingButtonStroke = view.findViewById(R.id.recordingButtonStroke);

        if (camera.isRecording()) {
            startRecordingAnimation();
        } else {
            stopRecordingAnimation();
        }

        if (!camera.isNightVision()) {
            hideRecordingButton();
        } else {
            showRecordingButton();
            if (!camera.isDeviceConnected()) {
                ImageViewCompat.setImageTintList(recordingButton, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.comm_icon_unavailable)));
            } else {
                // Non-proxied cameras need a cloud login before recording can start; a tap while
                // already recording does nothing.
                recordingButton.setOnClickListener(e -> {
                    if (!camera.isProxied() && !cameraManager.isCloudLoggedIn()) {
                        showNotAuthenticatedDialog();
                    } else if (!camera.isRecording()) {
                        startRecording();
                    }
                });
            }
        }

        liveVideoText = view.findViewById(R.id.liveVideoText);
        liveVideoText.setEnabled(false);
        // Returning to live restarts the recording animation when the camera is recording and
        // resets the RTSP views out of recording mode.
        liveVideoText.setOnClickListener(e -> {
            presenter.refresh();
            isAllowedToStartPulseAnimation = true;
            if (camera.isRecording()) {
                startRecordingAnimation();
            }
            showRecordingButton();
            rtspVideoPlayerViews.setPlayingRecording(false);
        });
        // The colour must be read before the next line replaces it, or the no-connection state
        // could not restore it.
        liveVideoTextDefaultColor = liveVideoText.getTextColors().getDefaultColor();
        liveVideoText.setTextColor(getResources().getColor(R.color.neutral_3));

        liveVideoInfoLine = view.findViewById(R.id.liveVideoInfoLine);
        liveVideoInfoLine.setOnClickListener(e -> toggleRtspStreamingQualityInfoVisibility());


        restoreLiveVideoSectionDefaults();

        rtspStreamingQualityInfo = view.findViewById(R.id.rtspStreamingQualityInfo);

        rtspStreamingQualityIndicatorIcon = view.findViewById(R.id.rtspStreamingQualityIndicatorIcon);
        rtspStreamingQualityIndicatorIcon.setOnClickListener(e -> cameraRtspStreamingQualityPresenter.toggleQualityInfo());

        rtspStreamingQualityTitle = view.findViewById(R.id.rtspStreamingQualityTitle);

        view.findViewById(R.id.close_button).setOnClickListener(e -> toggleRtspStreamingQualityInfoVisibility());

        view.findViewById(R.id.qualityInfoManageDevices).setOnClickListener(
                e -> cameraRtspStreamingQualityPresenter.showManageDevices(camera.getSetupConfigUid(), activity.getSupportFragmentManager())
        );
    }

    /**
     * The WebRTC presenter is built once with the initial token; later tokens arrive through
     * updateCamera. Pausing from the controls tears the stream down completely, and play rebuilds
     * it from scratch.
     */
    private void setupWebRtcPlayerView() {
        final String cameraId = camera.getLogitechAccessoryId();
        authToken = camera.getWebRtcAuthToken();

        webRtcVideoPlayerViews = new WebRtcVideoPlayerViews(activity);
        webRtcPlayerFrame = findViewById(R.id.webRtcPlayerFrame);

        liveViewPlaybackPresenter = new LiveViewPlaybackPresenter(this, cameraId, camera.getLogitechApiKey(), authToken);

        webRtcVideoPlayerViews.attachControls(webRtcPlayerFrame, new PlaybackControls() {
            @Override
            public void stop() {
            }

            @Override
            public void skip() {
                toggleControllerVisibility();
            }

            @Override
            public void onPause() {
                stopWebRtcStream();
            }

            @Override
            public void onPlay() {
                playWebRtcStream();
            }
        });

        remoteVideoView = webRtcPlayerFrame.findViewById(R.id.remoteVideoView);
        webRtcProgressBar = webRtcPlayerFrame.findViewById(R.id.webRtcLoadingProgressBar);
        webRtcPlaybackControls = webRtcPlayerFrame.findViewById(R.id.webRtcPlaybackControls);
    }

    /**
     * The fragment must be one of the two fragment types; any other type makes the cast throw.
     */
    private void setupRtspPlayerViews() {
        rtspVideoPlayerViews = (fragment instanceof CameraDetailsFragmentRemote) ?
                new RtspVideoPlayerViews(activity, (CameraDetailsFragmentRemote) fragment) :
                new RtspVideoPlayerViews(activity, (CameraTimelineFragment) fragment);

        rtspPlayerFrame = findViewById(R.id.rtspPlayerFrame);
        rtspVideoPlayerViews.attach(rtspPlayerFrame, new PlaybackControls() {
            @Override
            public void stop() {
                dragStopped();
            }

            @Override
            public void skip() {
                toggleControllerVisibility();
            }

            @Override
            public void onPause() {
                pauseRtsp();
            }

            @Override
            public void onPlay() {
                resumeRtsp();
            }
        });
        rtspVideoPlayerViews.setOrientationChangedListener(this::handleRtspPlayerOrientationChange);

        cameraRtspStreamView = rtspPlayerFrame.findViewById(R.id.rtspPlayerView);
        vlcRecordingPresenter.bindView(this);
        rtspCameraStreamViewModel = viewModelFactoryFactory.create(RtspCameraStreamViewModel.class);

        cameraRtspStreamView.setVideoplayerStatusChangesListener(rtspStreamPlayerStatusChangesListener);

        retrierRunning = rtspCameraStreamViewModel.getRetryRequested();

        rtspProgressBar = rtspPlayerFrame.findViewById(R.id.rtspLoadingProgressBar);
        rtspPlaybackControls = rtspPlayerFrame.findViewById(R.id.rtspPlaybackControls);

        vlcRecordingView = rtspPlayerFrame.findViewById(R.id.vlcRecordingVideoView);
        // Once prepared, the recording's duration goes to the seek bar, playback starts and the
        // spinner is hidden.
        vlcRecordingView.setOnPreparedListener(view -> {
            long duration = vlcRecordingView.getDuration();
            rtspVideoPlayerViews.setDuration(duration);
            rtspVideoPlayerViews.setPlayingRecording(true);
            vlcRecordingView.play();
            hideProgressBar();
        });
        vlcRecordingView.setOnErrorListener(view -> setStreamingActivated(false));

        rtspStreamingQualityDropMessage = rtspPlayerFrame.findViewById(R.id.rtspStreamingQualityDropMessage);
        // Retrying always restarts the remote RTSP path, after the live video section is reset.
        rtspStreamingQualityDropMessage.findViewById(R.id.try_again_button).setOnClickListener(e -> {
                cameraRtspStreamingQualityPresenter.resetLiveVideoSection();
                playRemoteRtspStream();
        });

        cameraRtspStreamingQualityPresenter.bindView(this);
    }

    /**
     * Only write access is checked, but both storage permissions are requested; false means a
     * request was just issued and the result is not awaited.
     */
    private boolean verifyStoragePermissions() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * The metrics observers are removed and the streaming state cleared even when no live stream
     * was running. The live flag itself stays set here; stopRtsp clears it.
     */
    public void stopRtspStreaming() {
        if (isPlayingLiveRtsp) {
            cameraRtspStreamView.stopVideoStream();
            if (rtspCameraStreamViewModel != null) {
                rtspCameraStreamViewModel.stop();
            }
            // Only the stream subscription is removed and disposed here. The camera state
            // subscription and the status event subscription in this container stay active.
            if (null != rtspStreamDisposable) {
                compositeDisposable.remove(rtspStreamDisposable);
                rtspStreamDisposable = null;
            }
        }
        rtspStreamMetricsLiveData.removeObservers(activity);
        rtspVideoPlayerViews.setStreaming(false);
    }

    /**
     * A live stream is paused and its view model stopped, while a recording is only paused.
     */
    private void pauseRtsp() {
        if (isPlayingLiveRtsp) {
            cameraRtspStreamView.pauseStreaming();
            if (rtspCameraStreamViewModel != null) {
                rtspCameraStreamViewModel.stop();
            }
        } else if (isPlayingRtspRecording) {
            vlcRecordingView.pause();
        }
    }

    /**
     * Live RTSP resumes through a presenter refresh rather than by restarting the player; a
     * recording resumes in place and restarts the progress loop.
     */
    private void resumeRtsp() {
        if (isPlayingLiveRtsp) {
            presenter.refresh();
        } else if (isPlayingRtspRecording) {
            post(showVlcRecordingProgress);
            vlcRecordingView.start();
        }
    }

    /**
     * Clears the animation at once without changing recordingAnimationIsRunning.
     */
    private void stopRecordingAnimation() {
        recordingButton.clearAnimation();
    }

    /**
     * Plays the fade-out and marks the animation as stopped so the next recording event can start
     * it again.
     */
    private void endRecordingAnimation() {
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        recordingButton.startAnimation(fadeOut);
        recordingAnimationIsRunning = false;
    }

    /**
     * The pulse follows the fade-in only if no timeline selection has disabled it in the meantime.
     */
    private void startRecordingAnimation() {
        recordingAnimationIsRunning = true;
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isAllowedToStartPulseAnimation) {
                    startPulseAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        recordingButton.startAnimation(fadeIn);
    }

    private void startPulseAnimation() {
        Animation pulse = AnimationUtils.loadAnimation(getContext(), R.anim.pulse);
        recordingButton.startAnimation(pulse);
    }

    /**
     * Clearing the animation first keeps a running pulse from acting on the hidden button.
     */
    private void hideRecordingButton() {
        stopRecordingAnimation();
        recordingButton.setVisibility(View.GONE);
        recordingButtonStroke.setVisibility(View.GONE);
    }

    private void showRecordingButton() {
        recordingButton.setVisibility(View.VISIBLE);
        recordingButtonStroke.setVisibility(View.VISIBLE);
    }

    /**
     * Controls are stopped and released before the stream so no control acts on a released
     * renderer.
     */
    private void stopWebRtc() {
        webRtcPlayerFrame.setVisibility(View.GONE);
        webRtcVideoPlayerViews.stopControls();
        webRtcVideoPlayerViews.release();
        stopWebRtcStream();
    }

    private void stopHls() {
        exoVideoPlayerFrame.setVisibility(View.GONE);
        exoVideoPlayer.stopPlayback();
        exoVideoPlayer.exitFullscreen();
    }

    /**
     * The flags are cleared after stopRtspStreaming, because that method only stops the live
     * stream while isPlayingLiveRtsp is still true.
     */
    private void stopRtsp() {
        rtspPlayerFrame.setVisibility(View.GONE);
        rtspVideoPlayerViews.resetControls();
        rtspVideoPlayerViews.exitFullScreen();
        vlcRecordingView.stop();
        stopRtspStreaming();
        isPlayingLiveRtsp = false;
        isPlayingRtspRecording = false;
    }

    private void toggleControllerVisibility() {
        if (isControlViewVisible) {
            hidePlaybackControls();
        } else {
            showPlaybackControls();
        }
    }

    /**
     * playRtspStream runs right away with the pending subscription, so the player area appears
     * before the gateway configuration arrives.
     */
    private void playLocalRtspStream() {
        LOGGER.info("Starting local RTSP stream");
        getFlow().addParameter("type", "local RTSP");

        playRtspStream(
            gatewayRESTCaller.call(HTTPMethod.GET, "/rest/things/" + camera.getSetupConfigUid(), CameraThing.class)
                .subscribeOn(Schedulers.io())
                .subscribe(cameraThing -> this.handleLocalRTSPStream(cameraThing),
                    e -> handleCameraChangeError(e)));
    }

    /**
     * The token is read synchronously on the calling thread; without one the failure is tracked
     * and the method returns before any UI change.
     */
    private void playRemoteRtspStream() {
        LOGGER.info("Starting remote RTSP stream");
        getFlow().addParameter("type", "remote RTSP");

        String accessToken;
        try {
            accessToken = oAuth2TokenSource.getGatewayAccessToken();
        } catch (AuthException e) {
            LOGGER.error("I have no gateway access token");
            getFlow().startEvent("failure").track("no token");
            getFlow().send();

            return;
        }

        playRtspStream(
            bundleCaller.call("com.bradero.service.camera", "getRemoteRTSPVideoStreamUrl", String.class,
                featureFlags.getString("camera.rtsp.directoryServer.url"),
                accessToken,
                camera.getUuid())
                .map(rtspStreamUrl -> {
                    getFlow().startEvent("got url").send();

                    // tunnel the remote RTSPS stream through a local plain RTSP port
                    URI rtspsStreamUri = URI.create(rtspStreamUrl);
                    String remoteHost = rtspsStreamUri.getHost();
                    int remotePort = rtspsStreamUri.getPort();
                    // Port 0 lets the system pick a free local port; a socket error here goes to
                    // the subscription's error handler.
                    ServerSocket localServer = new ServerSocket(0);
                    localServer.setSoTimeout(STUNNEL_ACCEPT_TIMEOUT_MS);
                    int localPort = localServer.getLocalPort();

                    // A daemon thread so the tunnel does not keep the process alive on its own.
                    Thread t = new Thread(
                        new StunnelRunnable(flow, "RTSP", localServer, remoteHost, remotePort, 0,
                            STUNNEL_ACCEPT_TIMEOUT_MS),
                        "RTSP STunnel " + localPort + " <=> " + remoteHost + ":" + remotePort);
                    t.setDaemon(true);
                    t.start();

                    return rtspStreamUrl
                        .replace("@" + remoteHost + ":" + remotePort + "/",
                            "@" + "127.0.0.1" + ":" + localPort + "/")
                        .replace("rtsps://", "rtsp://");
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rtspStreamUrl -> {
                    SENSITIVE_LOGGER.info("Playing remote RTSP stream via {}", rtspStreamUrl);

                    cameraRtspStreamView.setCamera(flow, rtspStreamUrl, camera.isRecording(), true);
                    rtspVideoPlayerViews.setStreaming(true);
                    getFlow().startEvent("player start").send();
                }, e -> handleCameraChangeError(e)));
    }

    /**
     * The live flag is set before showPlaybackControls so the RTSP control set is the one shown.
     */
    private void playRtspStream(Disposable disposable) {
        cameraRtspStreamingQualityPresenter.resetStreamingFlags();
        enablePlayerOrientation(rtspVideoPlayerViews);

        isPlayingLiveRtsp = true;

        playButton.setVisibility(GONE);
        rtspPlayerFrame.setVisibility(View.VISIBLE);
        rtspStreamingQualityIndicatorIcon.setVisibility(View.GONE);

        showPlaybackControls();

        elevateSingleViewUp(rtspPlayerFrame);

        // A disposed CompositeDisposable rejects every later add, and destroy disposes
        // this one. A fresh container is needed, or the new subscription would be dropped on the
        // spot.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
        rtspStreamDisposable = disposable;

        rtspVideoPlayerViews.showLiveStreaming();
        rtspVideoPlayerViews.showPlayerView();
    }

    /**
     * The flag is set before showProgressBar and showPlaybackControls, which pick the WebRTC views
     * from it. Any exception during setup tears the WebRTC player down again.
     */
    private void playWebRtcStream() {
        enablePlayerOrientation(webRtcVideoPlayerViews);

        isPlayingLiveWebRtc = true;

        playButton.setVisibility(View.GONE);
        webRtcPlayerFrame.setVisibility(View.VISIBLE);

        showProgressBar();
        showPlaybackControls();
        elevateSingleViewUp(webRtcPlayerFrame);

        // A fresh EGL context each time, since stopWebRtcStream releases the previous one.
        eglBase = EglBase.create();
        remoteVideoView.init(eglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
                LOGGER.debug("remoteVideoView onFirstFrameRendered()");
            }

            @Override
            public void onFrameResolutionChanged(int w, int h, int rot) {
                LOGGER.debug("onFrameResolutionChanged() {}/{}/{}", w, h, rot);
            }
        });

        try {
            localProxyVideoSink = new ProxyVideoSink();
            localProxyVideoSink.setTarget(remoteVideoView);
            liveViewPlaybackPresenter.start(getContext());
            liveViewPlaybackPresenter.createConnection2();
            webRtcVideoPlayerViews.prepareWebRtc();
            webRtcVideoPlayerViews.showWebRtc();
            liveViewPlaybackPresenter.stopAudioManager();

        } catch (
            final Exception e) {
            LOGGER.warn("Unable to play video stream {}", camera.getStreamUrl(), e);
            stopWebRtc();
        }
    }

    /**
     * Phones only; tablet layouts keep the player's orientation handling off.
     */
    private void enablePlayerOrientation(PlayerOrientationHandler view) {
        if (!layoutConfiguration.isTabletLayout()) {
            view.handleOrientationChange();
        }
    }

    /**
     * Sits between the WebRTC track and the renderer so the target can be swapped or cleared; both
     * methods are synchronized because setTarget runs on the UI thread and onFrame on the WebRTC
     * frame thread.
     */
    private class ProxyVideoSink implements VideoSink {
        private VideoSink target;

        synchronized void setTarget(final VideoSink target) {
            this.target = target;
        }

        @Override
        synchronized public void onFrame(final VideoFrame frame) {
            if (target == null) {
                LOGGER.debug("Dropping frame in proxy because target is null.");
                return;
            }

            // The first frame after a start hides the spinner.
            if (isProgressVisible) {
                hideProgressBar();
            }

            target.onFrame(frame);
        }
    }

    /**
     * Posts through the activity because callers include the frame thread; the context must be an
     * Activity for the cast. Only the active player's bar is hidden.
     */
    public void hideProgressBar() {
        LOGGER.debug("hide progress bar");
        if (isPlayingLiveWebRtc) {
            ((Activity) getContext()).runOnUiThread(() -> {
                isProgressVisible = false;
                webRtcProgressBar.setVisibility(View.GONE);
            });
        } else if (isPlayingLiveRtsp || isPlayingRtspRecording) {
            ((Activity) getContext()).runOnUiThread(() -> {
                isProgressVisible = false;
                rtspProgressBar.setVisibility(View.GONE);
            });
        }
    }

    public void showProgressBar() {
        if (isPlayingLiveWebRtc) {
            ((Activity) getContext()).runOnUiThread(() -> {
                isProgressVisible = true;
                webRtcProgressBar.setVisibility(View.VISIBLE);
            });
        } else if (isPlayingLiveRtsp || isPlayingRtspRecording) {
            ((Activity) getContext()).runOnUiThread(() -> {
                isProgressVisible = true;
                rtspProgressBar.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Posting through the view's queue lets presenter threads call this safely.
     */
    @Override
    public void hideRefreshView() {
        post(() -> swipeContainer.setRefreshing(false));
    }

    @Override
    public void showRefreshView() {
        post(() -> swipeContainer.setRefreshing(true));
    }

    /**
     * After a seek drag, the controls hide five seconds later.
     */
    private void dragStopped() {
        postDelayed(this::hidePlaybackControls, 5000);
    }

    /**
     * Each resource is released once and nulled, so repeat calls skip it; the renderer and the
     * presenter are kept for reuse by the next start.
     */
    private void stopWebRtcStream() {
        if (null != remoteVideoView) {
            remoteVideoView.release();
        }
        if (null != eglBase) {
            eglBase.release();
            eglBase = null;
        }
        if (null != videoTrack) {
            videoTrack.dispose();
            videoTrack = null;
        }
        if (null != audioTrack) {
            audioTrack.dispose();
            audioTrack = null;
        }
        if (null != localProxyVideoSink) {
            localProxyVideoSink = null;
        }
        if (null != liveViewPlaybackPresenter) {
            liveViewPlaybackPresenter.disconnect();
        }
        isPlayingLiveWebRtc = false;
    }

    /**
     * The drawable level selects the indicator image; the title combines the quality label for
     * that level with the percentage.
     */
    public void updateNetworkQualityUIElements(int qualityLevel, double qualityPercentage) {
        rtspStreamingQualityIndicatorIcon.getDrawable().setLevel(qualityLevel);
        Resources resources = getContext().getResources();
        rtspStreamingQualityTitle.setText(String.format(resources.getString(R.string.IDS_STREAM_QUALITY_AND_BANDWIDTH),
                resources.getString(CameraRtspStreamingQualityPresenter.Companion.getQualityStringRes(qualityLevel)),
                qualityPercentage));
    }

    @Override
    public void hideAllNetworkQualityViews() {
        rtspStreamingQualityIndicatorIcon.setVisibility(View.GONE);
        rtspStreamingQualityInfo.setVisibility(View.GONE);
        rtspStreamingQualityDropMessage.setVisibility(View.GONE);
    }

    @Override
    public void toggleRtspStreamingQualityInfoVisibility() {
        rtspStreamingQualityInfo.setVisibility(rtspStreamingQualityInfo.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideLiveVideoInfoLine() {
        liveVideoInfoLine.setVisibility(View.GONE);
    }

    /**
     * Uses the captured layout colour so the retry text differs from the neutral live text.
     */
    private void updateLiveVideoToNoConnection() {
        hideRecordingButton();
        liveVideoText.setText(R.string.IDS_NO_CONNECTION_RETRY);
        liveVideoText.setTextColor(liveVideoTextDefaultColor);
        liveVideoInfoLine.setVisibility(View.VISIBLE);
    }

    /**
     * NO_STREAMING reaches the default branch and starts nothing.
     */
    @Override
    public void playLiveStream() {
        LiveVideoStreamingType videoStreamingType = getLiveVideoStreamingTypeForCamera();

        switch (videoStreamingType) {
            case HLS_STREAMING: {
                playHlsStream();
                break;
            }
            case REMOTE_RTSP_STREAMING: {
                playRemoteRtspStream();
                break;
            }
            case LOCAL_RTSP_STREAMING: {
                playLocalRtspStream();
                break;
            }
            case WEB_RTC_STREAMING: {
                playWebRtcStream();
                break;
            }
            case EXTERNAL_LINK: {
                navigateToSmartCameraStream(camera.getUsername());
                break;
            }
            default:
                break;
        }
    }

    /**
     * The failure is tracked before the refresh, which resets the timeline.
     */
    @Override
    public void onStreamingError() {
        getFlow().startEvent("failure").track("streaming error");
        getFlow().send();
        onRefresh();
    }

    @Override
    public void onAudioFocusChanged(boolean isAudioFocused) {
        setAudioMute(!isAudioFocused);
    }

    public void setAudioMute(final boolean mute) {
    }

    /**
     * The live RTSP view becomes INVISIBLE so it keeps its layout while the recording view covers
     * it. The flag is set first so the RTSP spinner and controls are chosen. The presenter
     * receives the camera's local IP and the file name.
     */
    private void playVlcRecording(Recording recording) {
        enablePlayerOrientation(rtspVideoPlayerViews);
        elevateSingleViewUp(rtspPlayerFrame);

        isPlayingRtspRecording = true;

        showProgressBar();
        showPlaybackControls();
        rtspPlayerFrame.setVisibility(View.VISIBLE);
        cameraRtspStreamView.setVisibility(View.INVISIBLE);
        playButton.setVisibility(View.GONE);

        rtspVideoPlayerViews.showRecording();
        vlcRecordingView.setVisibility(View.VISIBLE);
        post(showVlcRecordingProgress);

        vlcRecordingPresenter.showRecording(camera.getLocalIp(), recording.getFileName());
    }

    @Override
    public void playRecording(Recording recording) {
        switch (recordingType) {
            case HLS_RECORDING:
                playHlsRecording(recording);
                break;
            case RTSP_RECORDING:
                playVlcRecording(recording);
                break;
            case EXTERNAL_LINK:
                navigateToSmartCameraStream(recording.getName());
                break;
        }
    }

    /**
     * Without a token the player is not started; instead a refresh is shown and the selection
     * cleared.
     */
    private void playHlsStream() {
        enablePlayerOrientation(exoVideoPlayer);
        if (stringUtils.isEmpty(camera.getToken())) {
            showRefreshView();
            presenter.clearSelection();
            return;
        }
        playButton.setVisibility(View.GONE);
        exoVideoPlayerFrame.setVisibility(View.VISIBLE);
        exoVideoPlayer.playLive(camera);
        elevateSingleViewUp(exoVideoPlayerFrame);
        hideProgressBar();
    }

    private void playHlsRecording(Recording recording) {
        enablePlayerOrientation(exoVideoPlayer);
        exoVideoPlayer.playRecording(recording);
        playButton.setVisibility(View.GONE);
        exoVideoPlayerFrame.setVisibility(View.VISIBLE);
        elevateSingleViewUp(exoVideoPlayerFrame);
        showProgressBar();
        showPlaybackControls();
    }

    /**
     * The branch depends on whether the view was last switched to live or away from it.
     */
    private final OnClickListener playButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (setupForLiveStreaming) {
                presenter.refresh();
            } else {
                presenter.onPause();
            }
        }
    };

    /**
     * Later RTSP starts replace the disposed container with a fresh one.
     */
    public void destroy() {
        compositeDisposable.dispose();
        orientationListener.disable();
        stopPlayer();
    }

    /**
     * Updates the seek position every 300 ms while the controls are visible and no scrub is in
     * progress; once either condition fails it stops rescheduling until shown or resumed again.
     */
    private final Runnable showVlcRecordingProgress = new Runnable() {
        @Override
        public void run() {
            setVlcRecordingProgress();
            if (!rtspVideoPlayerViews.isScrubbing() && isControlViewVisible) {
                postDelayed(showVlcRecordingProgress, 300);
            }
        }
    };

    /**
     * A started player is marked as streaming in the view model; a stream error asks the view
     * model to retry and shows the placeholder.
     */
    private final CameraRtspStreamView.RtspStreamPlayerStatusChangesListener rtspStreamPlayerStatusChangesListener = new CameraRtspStreamView.RtspStreamPlayerStatusChangesListener() {
        @Override
        public void onPlayerStarted() {
            rtspCameraStreamViewModel.markStreaming();
        }

        @Override
        public void onPlayerStreamError2() {
            rtspCameraStreamViewModel.retry();
            cameraThumbnailError();
        }
    };

    /**
     * The position is left alone during a scrub so the user's drag is not overwritten.
     */
    private void setVlcRecordingProgress() {
        if (vlcRecordingView == null) {
            return;
        }

        if (!rtspVideoPlayerViews.isScrubbing()) {
            long currentPosition = vlcRecordingView.getCurrentPosition();
            rtspVideoPlayerViews.setPosition(currentPosition);
        }
    }

    @Override
    public void onStart(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onCreate(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onStop(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public void onDestroy(@NotNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onVideoPlayerReady() {
    }

    @Override
    public void onNetworkNotAvailable() {
    }

    public void onError(String errorCode, String errMsg) {
        LOGGER.error("{}: {}", errorCode, errMsg);
    }

    /**
     * Cancelling the dialog reveals the login prompt inside the empty recordings overlay.
     */
    private void showNotAuthenticatedDialog() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.comm_camera_recording_not_authenticated_title)
                .setMessage(R.string.comm_camera_recording_not_authenticated_desc)
                .setPositiveButton(R.string.comm_camera_recording_log_in, (dialog, which) -> {
                    goToLogin();
                })
                .setNegativeButton(R.string.comm_camera_recording_cancel, (dialog, which) -> {
                    dialog.cancel();
                    notLoggedMessage.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                }).setCancelable(true).show();
    }

    /**
     * Returns when the fragment is detached. Logged-in users get the logout screen, including the
     * feature flag that decides logout availability; others get the login preview.
     */
    private void goToLogin() {
        List<LoginCamera> cameras = cameraManager.getCameraRoomItems();

        FragmentActivity a3Activity = fragment.getActivity();
        if (null == a3Activity) {
            return;
        }

        FragmentManager fm = a3Activity.getSupportFragmentManager();
        if (cloudStorageSession.isLoggedIn()) {
            CameraListState cameraList = new CameraListState(cameras, cloudStorageSession.getUsername(),
                    featureFlags.is("Cloud.logout.enabled"));
            utils.getNavigator().showCloudStorageLogout(fm, cameraList);
        } else {
            CameraList cameraList = new CameraList(cameras);
            utils.getNavigator().showCloudStorageLoginPreview(fm, cameraList);
        }
    }

    @Override
    public void updatePlaybackFooter(String playbackFooterText) {
        recordingFooter.setText(playbackFooterText);
    }

    @Override
    public void showDownloadingDialog() {
        utils.getAppDialogController().showDownloadRecordDialog(activity.getSupportFragmentManager());
    }

    /**
     * A fresh snapshot is loaded only when the camera is enabled and available, and the streaming
     * UI follows the same condition.
     */
    private void handleCameraStateChanged(CameraState it) {
        if (it.isEnabled() && it.isAvailable()) {
            updateSnapshot();
        }
        setStreamingActivated(it.isEnabled() && it.isAvailable());
    }

    /**
     * Assigned in the constructor and used as the lifecycle owner for the camera observer.
     */
    private Fragment fragment;
}
