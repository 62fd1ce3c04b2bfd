/*
 * Binds the playback controls found inside a given frame and switches that frame between inline
 * and full-screen layout as the device orientation changes. attach must run first: it looks up
 * every lateinit view, wires the play/pause, full-screen, tap and scrub listeners, and zeroes the
 * time labels, so calling any view-touching method before it fails on an uninitialized property.
 * The OrientationController reports orientation to handleOrientation, which enters or exits full
 * screen unless the controller is locked. Those transitions lock orientation, toggle the status
 * bar and toolbar, resize the frame and flip the full-screen buttons. The streaming and
 * playingRecording flags set by the caller decide whether full screen may be entered at all.
 */
package de.meldalio.smarthomeb2c.cameras.rtsp

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.camera.PlaybackControls
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import de.meldalio.smarthomeb2c.cameras.PlayerOrientationHandler
import de.meldalio.smarthomeb2c.cameras.camerav2.CameraRtspStreamView
import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.VlcRecordingView
import app.resources.ResourceIds
import app.ui.OrientationController
import app.ui.OrientationController.ScreenOrientation

/**
 * Holds no views until attach supplies the frame; all view fields below are filled there.
 */
@Suppress("TooManyFunctions")
class RtspVideoPlayerViews(
    private val activity: Activity,
    private val hideToolbarListener: HideToolbarListener,
) : PlayerOrientationHandler {
    private lateinit var playerViewFrame: FrameLayout

    /**
     * Built in attach with a full-screen black theme; its back-press override leaves full screen
     * before the default dismissal.
     */
    private lateinit var fullScreenDialog: Dialog
    /**
     * True only between a completed enterFullScreen and exitFullScreen, and both check it, so
     * repeated calls in the same direction change no layout.
     */
    private var fullScreen: Boolean = false

    private lateinit var playerView: RelativeLayout
    private lateinit var openFullScreenButton: ImageButton
    private lateinit var closeFullScreenButton: ImageButton
    private lateinit var loadingSpinner: ProgressBar
    private lateinit var progressBar: DefaultTimeBar
    private lateinit var durationView: TextView
    private lateinit var positionView: TextView
    private lateinit var timeIndicator: View
    private lateinit var playButton: ImageButton
    private lateinit var pauseButton: ImageButton
    private lateinit var liveStreamingView: CameraRtspStreamView
    private lateinit var recordingView: VlcRecordingView

    private var clickListener: PlaybackControls? = null
    private var orientationChangedListener: OrientationChangedListener? = null

    /**
     * Set when a time-bar drag starts and cleared when it stops; callers read it through
     * isScrubbing.
     */
    private var scrubbing = false
    /**
     * Together with playingRecording, this is the precondition for entering full screen; both are
     * set only by the caller.
     */
    private var streaming = false
    private var playingRecording = false

    /**
     * Orientation reports from the controller are routed to handleOrientation through this method
     * reference.
     */
    private val controller = OrientationController(activity, ::handleOrientation)

    /**
     * Names the state just entered; updatePlaybackButtons hides the button for that state and
     * shows the other.
     */
    enum class PlaybackState {
        PLAY,
        PAUSE,
    }

    /**
     * Called with false when entering full screen and with true when leaving it.
     */
    interface HideToolbarListener {
        fun setToolbarVisible(isVisible: Boolean)
    }

    /**
     * Fired at the start of enterFullScreen whenever playback is active, even if already full
     * screen, and at the start of exitFullScreen only when leaving full screen.
     */
    interface OrientationChangedListener {
        fun onOrientationChanged()
    }

    fun setDuration(duration: Long) {
        // Posted to the UI thread so it can be called from any thread; setPosition has no such
        // wrapper and must already run on the UI thread.
        activity.runOnUiThread {
            progressBar.setDuration(duration)
            durationView.text = formatTime(duration)
        }
    }

    private fun applyFullScreen(fullscreen: Boolean) {
        // While locked, orientation reports change nothing; the full-screen buttons call enter and
        // exit directly and skip this check.
        if (controller.isLocked()) {
            return
        }

        if (fullscreen) {
            enterFullScreen()
        } else {
            exitFullScreen()
        }
    }

    private fun setupPauseButton() {
        pauseButton.setOnClickListener {
            // Buttons are swapped before the listener hears of it, so the UI reacts even if no
            // listener is attached.
            updatePlaybackButtons(PlaybackState.PAUSE)
            clickListener?.onPause()
        }
    }

    private fun setupPlayButton() {
        playButton.setOnClickListener {
            updatePlaybackButtons(PlaybackState.PLAY)
            clickListener?.onPlay()
        }
    }

    private fun setupScrubListener() {
        progressBar.addListener(
            object : TimeBar.OnScrubListener {
                override fun onScrubStop(
                    timeBar: TimeBar,
                    position: Long,
                    canceled: Boolean,
                ) {
                    // The seek lands on the released position before the flag is cleared and the
                    // listener's stop is called.
                    recordingView.seekTo(position)
                    scrubbing = false
                    clickListener?.stop()
                }

                override fun onScrubStart(
                    timeBar: TimeBar,
                    position: Long,
                ) {
                    scrubbing = true

                    // Walks up from the recording view to the nearest ViewPager and asks it not to
                    // intercept touches, so a horizontal drag on the time bar is not taken as a
                    // page swipe; only that first pager is affected.
                    var parent = recordingView.parent
                    while (parent != null) {
                        if (parent is ViewPager) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            break
                        }
                        parent = parent.parent
                    }
                }

                override fun onScrubMove(
                    timeBar: TimeBar,
                    position: Long,
                ) {
                    // no op
                }
            },
        )
    }

    private fun setupPlayerClicks() {
        playerView.setOnClickListener {
            // A tap on either the container or the recording surface is reported as skip.
            clickListener?.skip()
        }

        recordingView.setOnClickListener {
            clickListener?.skip()
        }
    }

    private fun updateFullScreenButtons() {
        // Exactly one of the two buttons is visible at any time.
        closeFullScreenButton.visibility = if (fullScreen) View.VISIBLE else View.GONE
        openFullScreenButton.visibility = if (!fullScreen) View.VISIBLE else View.GONE
    }

    private fun updatePlaybackButtons(playback: PlaybackState) {
        // PLAY hides the play button and shows pause; PAUSE does the reverse.
        val playVisibility = if (playback == PlaybackState.PLAY) View.GONE else View.VISIBLE
        val pauseVisibility = if (playback == PlaybackState.PAUSE) View.GONE else View.VISIBLE

        playButton.visibility = playVisibility
        pauseButton.visibility = pauseVisibility
    }

    private fun handleOrientation(orientation: ScreenOrientation) {
        // Landscape requests full screen; any other orientation requests leaving it.
        applyFullScreen(orientation == ScreenOrientation.LANDSCAPE)
    }

    /**
     * Takes milliseconds: 3,725,000 gives 1 h 2 min 5 s, so "01:02:05"; 65,000 gives "01:05".
     * Hours wrap modulo 24, so 90,000,000 ms (25 h) shows as "01:00:00".
     */
    private fun formatTime(duration: Long): String {
        val seconds = (duration / 1000) % 60
        val minutes = (duration / (1000 * 60)) % 60
        val hours = (duration / (1000 * 60 * 60)) % 24

        return if (hours > 0) {
            String.format(
                "%02d:%02d:%02d",
                hours,
                minutes,
                seconds,
            )
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    private fun createFullScreenDialog() {
        val ctx = playerViewFrame.context

        fullScreenDialog =
            object : Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                @Deprecated("Deprecated in Java")
                override fun onBackPressed() {
                    if (fullScreen) exitFullScreen()
                    super.onBackPressed()
                }
            }.apply {
                // The window may be null, hence the safe call; when present, the screen stays on
                // while the dialog is up.
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
    }

    private fun enterFullScreen() {
        // Does nothing unless a stream or recording is active.
        if (streaming || playingRecording) {
            orientationChangedListener?.onOrientationChanged()

            // Skips the layout change when already full screen or while the activity is finishing.
            if (!fullScreen && !activity.isFinishing) {
                controller.lockPortrait()

                // insetsController exists only from API 30 (R); on older versions the status bar
                // stays as it is.
                if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
                    activity.window.insetsController?.hide(WindowInsets.Type.statusBars())
                }

                // The frame fills its parent; exitFullScreen later resets only the height, so the
                // width stays MATCH_PARENT.
                playerViewFrame.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                playerViewFrame.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

                hideToolbarListener.setToolbarVisible(false)
                fullScreen = true
                updateFullScreenButtons()
            }
        }
    }

    fun setOrientationChangedListener(orientationChangedListener: OrientationChangedListener) {
        this.orientationChangedListener = orientationChangedListener
    }

    fun setPlayingRecording(playingRecording: Boolean) {
        this.playingRecording = playingRecording
    }

    /**
     * Moves both the bar's marker and the text label, formatted the same way as the duration.
     */
    fun setPosition(position: Long) {
        progressBar.setPosition(position)
        positionView.text = formatTime(position)
    }

    fun setStreaming(streaming: Boolean) {
        this.streaming = streaming
    }

    /**
     * Hides the time bar and time indicator and swaps the recording surface for the live surface;
     * showRecording reverses all four.
     */
    fun showLiveStreaming() {
        progressBar.visibility = View.INVISIBLE
        timeIndicator.visibility = View.INVISIBLE
        recordingView.visibility = View.GONE
        liveStreamingView.visibility = View.VISIBLE
    }

    fun showRecording() {
        progressBar.visibility = View.VISIBLE
        timeIndicator.visibility = View.VISIBLE
        liveStreamingView.visibility = View.GONE
        recordingView.visibility = View.VISIBLE
    }

    /**
     * The orientation handler entry point only starts listening; full-screen changes follow from
     * the reports.
     */
    override fun handleOrientationChange() {
        controller.startListening()
    }

    fun showPlayerView() {
        playerViewFrame.visibility = View.VISIBLE
        playerView.requestFocus()

        // Starts orientation listening after the frame is visible and focused.
        controller.startListening()
    }

    fun exitFullScreen() {
        if (fullScreen) {
            orientationChangedListener?.onOrientationChanged()

            controller.lockLandscape()

            if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT) {
                activity.window.insetsController?.show(android.view.WindowInsets.Type.statusBars())
            }

            // The height is set to 0 instead of a saved earlier value.
            playerViewFrame.layoutParams.height = 0
            hideToolbarListener.setToolbarVisible(true)
            fullScreen = false
            updateFullScreenButtons()
        }
    }

    /**
     * hideControls and resetControls both only stop orientation listening and leave the views
     * unchanged.
     */
    fun hideControls() {
        controller.stopListening()
    }

    fun resetControls() {
        controller.stopListening()
    }

    /**
     * Must be called before any other view method; calling it again rebinds all fields to the new
     * frame and builds a new dialog.
     */
    fun attach(
        playerViewFrame: FrameLayout,
        playerViewsClickListener: PlaybackControls,
    ) {
        this.playerViewFrame = playerViewFrame
        clickListener = playerViewsClickListener

        playerView = playerViewFrame.findViewById(ResourceIds.player_view)

        // fullscreen player view
        openFullScreenButton = playerViewFrame.findViewById(ResourceIds.open_full_screen_button)
        openFullScreenButton.setOnClickListener { enterFullScreen() }

        closeFullScreenButton = playerViewFrame.findViewById(ResourceIds.close_full_screen_button)
        closeFullScreenButton.setOnClickListener { exitFullScreen() }

        loadingSpinner = playerViewFrame.findViewById(ResourceIds.loading_spinner)

        playButton = playerViewFrame.findViewById(ResourceIds.play_button)

        // normal player view
        progressBar = playerViewFrame.findViewById(ResourceIds.progress_bar)

        durationView = playerViewFrame.findViewById(ResourceIds.duration_view)
        // Both time labels are forced visible regardless of their layout defaults.
        durationView.visibility = View.VISIBLE

        positionView = playerViewFrame.findViewById(ResourceIds.position_view)
        positionView.visibility = View.VISIBLE

        progressBar.isEnabled = true
        progressBar.setPosition(0)

        timeIndicator = playerViewFrame.findViewById(ResourceIds.time_indicator)

        pauseButton = playerViewFrame.findViewById(ResourceIds.pause_button)

        // video view players
        liveStreamingView = playerViewFrame.findViewById(ResourceIds.live_streaming_view)
        recordingView = playerViewFrame.findViewById(ResourceIds.recording_view)

        playerView.requestFocus()

        createFullScreenDialog()

        updateFullScreenButtons()
        // Starts in the PLAY state, so the pause button is the one shown.
        updatePlaybackButtons(PlaybackState.PLAY)

        setupPlayButton()
        setupPauseButton()

        setupPlayerClicks()
        setupScrubListener()

        // On the UI thread runOnUiThread runs at once, so both labels read "00:00" when attach
        // returns.
        setDuration(0L)
        setPosition(0L)
    }

    /**
     * True only between a drag's start and its stop on the time bar.
     */
    fun isScrubbing(): Boolean = scrubbing
}
