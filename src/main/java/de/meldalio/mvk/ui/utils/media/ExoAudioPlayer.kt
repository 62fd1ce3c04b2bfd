/*
 * Implements the same AudioPlayer contract as BuiltInAudioPlayer, backed by a SimpleExoPlayer
 * built on first use. load wraps the URL in a progressive media source on each call.
 * playerListener turns playback states and errors into PlayerListener callbacks.
 */
package de.meldalio.mvk.ui.utils.media

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.i_2
import com.google.android.exoplayer2.upstream.d_2
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder

class ExoAudioPlayer private constructor(
    private val context: Context
) : AudioPlayer {

    /**
     * Registered once in ensurePlayer, it reads the listener field at each callback, so
     * setListener takes effect without registering again.
     */
    private val playerListener = object : Player.a_2 {
        override fun A(error: ExoPlaybackException) {
            listener?.onError(error)
        }

        override fun J(playWhenReady: Boolean, playbackState: Int) {
            // STATE_IDLE and playWhenReady are ignored, so only buffering, ready and ended reach
            // the listener.
            when (playbackState) {
                Player.STATE_BUFFERING -> listener?.onLoading()
                Player.STATE_READY -> listener?.onReady()
                Player.STATE_ENDED -> listener?.onCompletion()
            }
        }
    }

    private var player: SimpleExoPlayer? = null
    private var listener: PlayerListener? = null

    override fun load(url: String) {
        ensurePlayer()
        // This method has no catch, so exceptions thrown here reach the caller; later playback
        // errors come through playerListener instead.
        val uri = Uri.parse(url)
        val mediaSource = ProgressiveSourceFactory().createSource(uri)
        player?.o0(mediaSource)
        player?.l(true)
    }

    override fun setVolume(volume: Float) {
        player?.v0(volume)
    }

    override fun ensurePlayer() {
        if (player != null) {
            return
        }
        player = SimpleExoPlayer.Builder(context).build()
        player?.F(playerListener)
    }

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    fun getListener(): PlayerListener? = listener

    override fun getDuration(): Int {
        // The value is truncated to Int, and 1 is returned when no player exists, the same as
        // BuiltInAudioPlayer.
        return player?.Q()?.toInt() ?: 1
    }

    override fun getPosition(): Int {
        return player?.I()?.toInt() ?: 0
    }

    override fun isPlaying(): Boolean {
        return player?.C() == true
    }

    override fun pause() {
        ensurePlayer()
        player?.l(false)
    }

    override fun resume() {
        ensurePlayer()
        player?.l(true)
    }

    override fun seekTo(position: Int) {
        player?.S(position)
    }

    override fun stop() {
        // Unlike pause and resume, this does not create a player, so it does nothing before the
        // first load.
        player?.w0(true)
    }

    class ProgressiveSourceFactory {
        fun createSource(uri: Uri): i_2 {
            // A new factory and source are built for every load, and nothing is kept between
            // calls.
            val dataSourceFactory = d_2("mvk")
            return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        }
    }

    companion object : SingletonHolder<ExoAudioPlayer, Context>(::ExoAudioPlayer)
}
