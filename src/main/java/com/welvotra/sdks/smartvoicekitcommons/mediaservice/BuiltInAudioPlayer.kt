/*
 * Streams audio from a URL through one lazily created MediaPlayer and reports progress to a
 * PlaybackCallbacks listener. prepare() builds the player once, with wake mode, the music stream
 * and three listeners. load() resets the player and prepares it asynchronously, and the prepared
 * listener then starts playback. An error releases and clears the player, so the next prepare()
 * builds a fresh one.
 */
package com.welvotra.sdks.smartvoicekitcommons.mediaservice

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnPreparedListener
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder

internal class BuiltInAudioPlayer private constructor(private val context: Context) :
    AudioPlayer {

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Readable from outside but changed only through setListener. While it is null, events are
     * dropped.
     */
    var listener: PlaybackCallbacks? = null
        private set

    override fun load(url: String) {
        prepare()
        try {
            val uri = Uri.parse(url)
            listener?.onLoading()
            // reset() returns a reused player to the idle state, so setDataSource is allowed
            // whatever state it was in. prepareAsync returns at once, and playback begins in
            // preparedListener.
            mediaPlayer?.run {
                reset()  // reset media player
                setDataSource(context, uri)
                prepareAsync()
            }
        } catch (e: Exception) {
            // Parse and data-source failures are reported here, after onLoading has already been
            // sent.
            listener?.onError(e)
            Log.e(BuiltInAudioPlayer::class.java.simpleName, e.message)
        }
    }

    override fun setVolume(value: Float) {
        mediaPlayer?.run {
            setVolume(value, value)
        }
    }

    override fun prepare() {
        if (mediaPlayer != null) return

        mediaPlayer = MediaPlayer().apply {
            // Keeps the CPU awake during playback, which needs the WAKE_LOCK permission.
            setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(preparedListener)
            setOnCompletionListener(completionListener)
            setOnErrorListener(errorListener)
        }
    }

    private val preparedListener = OnPreparedListener {
        // A loaded URL therefore starts playing as soon as preparation finishes.
        it.start()
        listener?.onReady()
    }

    private val completionListener = OnCompletionListener {
        listener?.onEnded()
    }

    // Direction to handle the error.
    // what: the type of error that has occured:
    //          MEDIA_ERROR_UNKNOWN
    //          MEDIA_ERROR_SERVER_DIED
    // extra: an extra code, specific to the error. Typically implementation dependent.
    //          MEDIA_ERROR_IO
    //          MEDIA_ERROR_MALFORMED
    //          MEDIA_ERROR_UNSUPPORTED
    //          MEDIA_ERROR_TIMED_OUT
    //          MEDIA_ERROR_SYSTEM
    private val errorListener = OnErrorListener { _, what, extra ->
        mediaPlayer?.reset()
        mediaPlayer?.release()
        mediaPlayer = null
        listener?.onError(Throwable("what: $what / extra: $extra"))
        false
    }

    override fun setListener(listener: PlaybackCallbacks?) {
        this.listener = listener
    }

    override fun getDuration(): Int {
        // With no player, the duration is 1, the position is 0 and isPlaying is false.
        return mediaPlayer?.duration ?: 1
    }

    override fun getPosition(): Int {
        return mediaPlayer?.currentPosition ?: 0
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying ?: false
    }

    override fun pause() {
        prepare()
        mediaPlayer?.pause()
    }

    override fun resume() {
        // Unlike pause and stop, this does not create a player, so with none it does nothing.
        mediaPlayer?.start()
    }

    override fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    override fun stop() {
        prepare()
        mediaPlayer?.stop()
    }

    companion object : SingletonHolder<BuiltInAudioPlayer, Context>(::BuiltInAudioPlayer)
}
