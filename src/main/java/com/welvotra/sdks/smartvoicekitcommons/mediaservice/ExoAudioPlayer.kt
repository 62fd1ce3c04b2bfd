/*
 * Implements AudioPlayer on one SimpleExoPlayer that prepare() creates lazily, so every later call
 * works on that instance. playerListener turns the buffering, ready and ended states into
 * onLoading, onReady and onEnded, and turns errors into onError, on whichever PlaybackCallbacks is
 * set. load() builds a progressive media source for the URL, hands it to the player with o0 and
 * then calls l(true).
 */
package com.welvotra.sdks.smartvoicekitcommons.mediaservice

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.i_2
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder

internal class ExoAudioPlayer private constructor(private val context: Context) : AudioPlayer {
    private var exoPlayer: SimpleExoPlayer? = null
    var listener: PlaybackCallbacks? = null
        private set

    // Event listener
    private val playerListener: Player.a_2 = object : Player.a_2 {
        // Any other playback state produces no callback, and the playWhenReady flag is ignored.
        override fun J(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    listener?.onLoading()
                }
                Player.STATE_ENDED -> {
                    listener?.onEnded()
                }
                Player.STATE_READY -> {
                    listener?.onReady()
                }
            }
        }

        override fun A(error: ExoPlaybackException) {
            listener?.onError(error)
        }
    }

    class UriMediaSourceFactory {
        fun createMediaSource2(uri: Uri): i_2 {
            // A new factory and data-source factory are built for every load, and nothing is
            // cached.
            val dataSourceFactory = com.google.android.exoplayer2.upstream.d_2("svk")
            return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        }
    }

    override fun load(url: String) {
        prepare()
        val uri = Uri.parse(url)
        val mediaSourceFactory: UriMediaSourceFactory = UriMediaSourceFactory()
        val mediaSource = mediaSourceFactory.createMediaSource2(uri)
        exoPlayer?.o0(mediaSource)
        exoPlayer?.l(true)
    }

    override fun setVolume(value: Float) {
        exoPlayer?.v0(value)
    }

    override fun prepare() {
        if (exoPlayer != null) return

        exoPlayer = SimpleExoPlayer.Builder(context).build()
        // The body runs only when no player exists, so the listener is registered once per player.
        exoPlayer?.F(playerListener)
    }

    override fun setListener(listener: PlaybackCallbacks?) {
        this.listener = listener
    }

    override fun getDuration(): Int {
        // With no player, this returns 1, getPosition returns 0 and isPlaying returns false.
        return exoPlayer?.Q()?.toInt() ?: 1
    }

    override fun getPosition(): Int {
        return exoPlayer?.I()?.toInt() ?: 0
    }

    override fun isPlaying(): Boolean {
        return exoPlayer?.C() ?: false
    }

    override fun pause() {
        prepare()
        exoPlayer?.l(false)
    }

    override fun resume() {
        prepare()
        // pause and resume both call prepare first and differ only in the flag they pass to l.
        exoPlayer?.l(true)
    }

    override fun seekTo(position: Int) {
        exoPlayer?.S(position)
    }

    override fun stop() {
        // Unlike the other control calls here, stop does not call prepare, so with no player it
        // does nothing.
        exoPlayer?.w0(true)
    }

    companion object : SingletonHolder<ExoAudioPlayer, Context>(::ExoAudioPlayer)
}
