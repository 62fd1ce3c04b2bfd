package de.meldalio.smarthomeb2c.cameras.webrtc

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.camera.PlaybackControls
import app.ui.OrientationController
import de.meldalio.smarthomeb2c.cameras.PlayerOrientationHandler

/**
 * The WebRTC player frame's controls: a tap on the frame hands over to the playback controls'
 * skip (which toggles the controller), and orientation listening follows the player's state the
 * way the RTSP player's views do it.
 */
class WebRtcVideoPlayerViews(
    activity: Activity,
) : PlayerOrientationHandler {
    private var playerFrame: FrameLayout? = null
    private var playbackControls: PlaybackControls? = null

    private val controller = OrientationController(activity) { }

    fun attachControls(playerFrame: FrameLayout, playbackControls: PlaybackControls) {
        this.playerFrame = playerFrame
        this.playbackControls = playbackControls
        playerFrame.setOnClickListener { this.playbackControls?.skip() }
    }

    /**
     * Stops orientation listening, so the screen stays as it is while nothing plays.
     */
    fun lockOrientation() {
        controller.stopListening()
    }

    fun stopControls() {
        controller.stopListening()
    }

    /**
     * Unlocks the orientation again and lets go of the frame and its controls.
     */
    fun release() {
        controller.resetOrientation()
        playerFrame?.setOnClickListener(null)
        playerFrame = null
        playbackControls = null
    }

    fun prepareWebRtc() {
        playerFrame?.visibility = View.VISIBLE
    }

    fun showWebRtc() {
        playerFrame?.let {
            it.visibility = View.VISIBLE
            it.requestFocus()
        }
    }

    override fun handleOrientationChange() {
        controller.startListening()
    }
}
