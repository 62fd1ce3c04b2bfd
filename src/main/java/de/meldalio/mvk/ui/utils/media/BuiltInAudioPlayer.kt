/*
 * Plays one audio URL at a time through a lazily created Android MediaPlayer and reports progress
 * to an optional PlayerListener. load resets the player, sets the source and prepares
 * asynchronously. The prepared callback then starts playback and signals onReady. An error
 * releases and drops the player, so later calls rebuild it.
 */
package de.meldalio.mvk.ui.utils.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder

class BuiltInAudioPlayer private constructor(
    private val context: Context
) : AudioPlayer {

    private var player: MediaPlayer? = null
    private var listener: PlayerListener? = null

    override fun load(url: String) {
        ensurePlayer()
        try {
            val uri = Uri.parse(url)
            listener?.onLoading()
            player?.apply {
                // Reset puts the player back in the Idle state, the only state in which
                // MediaPlayer accepts setDataSource, so a second load works after earlier
                // playback.
                reset()
                setDataSource(context, uri)
                prepareAsync()
            }
        } catch (e: Exception) {
            // Parse and data source failures are reported here at once; failures during
            // asynchronous preparation arrive later through errorListener.
            listener?.onError(e)
        }
    }

    override fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    override fun ensurePlayer() {
        if (player != null) {
            return
        }
        player = MediaPlayer().apply {
            // A partial wake lock keeps the CPU running during playback while the screen is off.
            setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(preparedListener)
            setOnCompletionListener(completionListener)
            setOnErrorListener(errorListener)
        }
    }

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    fun getListener(): PlayerListener? = listener

    override fun getDuration(): Int {
        // Returns 1, not 0, when no player exists yet.
        return player?.duration ?: 1
    }

    override fun getPosition(): Int {
        return player?.currentPosition ?: 0
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    override fun pause() {
        ensurePlayer()
        player?.pause()
    }

    override fun resume() {
        player?.start()
    }

    override fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    override fun stop() {
        ensurePlayer()
        player?.stop()
    }

    private val preparedListener = object : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            mp.start()
            listener?.onReady()
        }
    }

    private val completionListener = object : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer?) {
            listener?.onCompletion()
        }
    }

    private val errorListener = object : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
            player?.reset()
            player?.release()
            // A released MediaPlayer cannot be reused, so the field is cleared and the next
            // ensurePlayer builds a new one.
            player = null
            listener?.onError(Throwable("what: $what / extra: $extra"))
            return false
        }
    }

    /**
     * The constructor is private, so instances come only through SingletonHolder, given a Context.
     */
    companion object : SingletonHolder<BuiltInAudioPlayer, Context>(::BuiltInAudioPlayer)
}
