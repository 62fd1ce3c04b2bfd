/*
 * Plays a URL through Android's MediaPlayer and reports progress to one PlayerListener. The player
 * is created lazily by ensurePlayer, and load then resets it, sets the source and prepares it
 * asynchronously. The prepared callback starts playback itself, so callers only call load. An
 * error releases the player and clears the field, so the next ensurePlayer builds a fresh one.
 */
package app.player

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder

class BuiltInPlayer private constructor(private val context: Context) : AudioPlayer {

    private var player: MediaPlayer? = null
    private var listener: PlayerListener? = null

    /**
     * Playback begins here, after prepareAsync finishes, and only then is onPrepared sent.
     */
    private val preparedListener = MediaPlayer.OnPreparedListener {
        it.start()
        listener?.onPrepared()
    }

    private val completionListener = MediaPlayer.OnCompletionListener {
        listener?.onCompletion()
    }

    /**
     * Drops the broken instance entirely rather than reusing it; returning false leaves the error
     * unhandled from MediaPlayer's point of view.
     */
    private val errorListener = MediaPlayer.OnErrorListener { mediaPlayer, what, extra ->
        player?.reset()
        player?.release()
        player = null
        listener?.onError(Throwable("what: $what / extra: $extra"))
        return@OnErrorListener false
    }

    fun getListener(): PlayerListener? = listener

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    override fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    /**
     * A bad URI, a setDataSource failure or a prepare failure thrown here goes to onError instead
     * of propagating.
     */
    override fun load(url: String) {
        ensurePlayer()

        try {
            val uri = Uri.parse(url)

            listener?.onLoading()
            player?.apply {
                reset()
                setDataSource(context, uri)
                prepareAsync()
            }

        } catch (e: Exception) {
            listener?.onError(e)
        }
    }

    override val position: Int
        get() = player?.currentPosition ?: 0

    /**
     * Falls back to 1 rather than 0 with no player, so position/duration gives 0/1 = 0 instead of
     * dividing by zero.
     */
    override val duration: Int
        get() = player?.duration ?: 1

    override fun ensurePlayer() {
        if (player != null) return

        player = MediaPlayer().apply {
            setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(preparedListener)
            setOnCompletionListener(completionListener)
            setOnErrorListener(errorListener)
        }
    }

    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun resume() {
        player?.start()
    }

    /**
     * Unlike resume, this creates a player if none exists before pausing it.
     */
    override fun pause() {
        ensurePlayer()
        player?.pause()
    }

    override fun stop() {
        ensurePlayer()
        player?.stop()
    }

    override fun seekTo(position: Int) {
        player?.seekTo(position)
    }

    /**
     * PlayerFactory obtains instances through this companion's getInstance, built on
     * SingletonHolder with the private constructor.
     */
    companion object : SingletonHolder<BuiltInPlayer, Context>(::BuiltInPlayer)
}
