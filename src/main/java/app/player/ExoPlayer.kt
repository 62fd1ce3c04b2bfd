/*
 * Plays a URL through ExoPlayer and maps its events onto PlayerListener. The player is built
 * lazily with one event listener attached. load sets a progressive HTTP media source, prepares it
 * and sets playWhenReady, so playback starts once ready. Pause and resume only toggle
 * playWhenReady, and stop clears the media items but keeps the player.
 */
package app.player

import android.content.Context
import android.net.Uri
import com.welvotra.sdks.smartvoicekitcommons.utils.SingletonHolder
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

class ExoPlayer private constructor(private val context: Context) : AudioPlayer {
    private var listener: PlayerListener? = null

    private var player: SimpleExoPlayer? = null

    private val eventListener = object : Player.Listener {
        // onPrepared fires each time loading stops, not only after the first load.
        override fun onIsLoadingChanged(isLoading: Boolean) {
            if (!isLoading) {
                listener?.onPrepared()
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                listener?.onCompletion()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            listener?.onError(error)
        }
    }

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    override fun setVolume(volume: Float) {
        player?.volume = volume
    }

    /**
     * Unlike BuiltInPlayer, this never sends onLoading, and failures reach the listener only
     * through onPlayerError.
     */
    override fun load(url: String) {
        ensurePlayer()

        val uri = Uri.parse(url)
        val mediaSourceBuilder = MediaSourceBuilder()
        val mediaSource = mediaSourceBuilder.buildMediaSource(uri)
        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.playWhenReady = true
    }

    /**
     * ExoPlayer reports milliseconds as Long, so the value is narrowed to Int here.
     */
    override val position: Int
        get() = player?.currentPosition?.toInt() ?: 0

    override val duration: Int
        get() = player?.duration?.toInt() ?: 1

    override fun ensurePlayer() {
        if (player != null) return
        player = SimpleExoPlayer.Builder(context).build().also { it.addListener(eventListener) }
    }

    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun resume() {
        ensurePlayer()

        player?.playWhenReady = true
    }

    override fun pause() {
        ensurePlayer()

        player?.playWhenReady = false
    }

    /**
     * After this call the player has nothing loaded, so resume does nothing audible until load is
     * called again.
     */
    override fun stop() {
        player?.stop()
        player?.clearMediaItems()
    }

    override fun seekTo(position: Int) {
        player?.seekTo(position.toLong())
    }

    class MediaSourceBuilder {

        fun buildMediaSource(uri: Uri): MediaSource {
            // Each load builds a new HTTP data source factory that sends the user agent "mvk".
            val dataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent("mvk")

            return ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))
        }
    }

    companion object : SingletonHolder<ExoPlayer, Context>(::ExoPlayer)
}
