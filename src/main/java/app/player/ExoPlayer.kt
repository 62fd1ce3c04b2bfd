package app.player

import android.content.Context
import android.net.Uri
import app.prefs.SingletonHolder
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.p0_2
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.i_2
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory

/**
 * Wraps an ExoPlayer instance through its renamed members; one instance per process via the
 * companion.
 */
class ExoPlayer private constructor(private val context: Context) : AudioPlayer {
    private var listener: PlayerListener? = null

    private var player: p0_2? = null

    private val eventListener = object : Player.EventListener {
        // Readiness is signalled when loading stops, which can fire more than once per track.
        override fun onIsLoadingChanged(isLoading: Boolean) {
            if (!isLoading) {
                listener?.onPrepared()
            }
        }

        // Only the ended state is forwarded; other state changes are ignored.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                listener?.onCompletion()
            }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            listener?.onError(error)
        }
    }

    override fun setListener(listener: PlayerListener?) {
        this.listener = listener
    }

    override fun setVolume(volume: Float) {
        player?.o0(volume)
    }

    /**
     * Loading sets a new progressive source and immediately requests play when ready.
     */
    override fun load(url: String) {
        ensurePlayer()

        val uri = Uri.parse(url)
        val mediaSourceBuilder = MediaSourceBuilder()
        val mediaSource = mediaSourceBuilder.buildMediaSource(uri)
        player?.n0(mediaSource)
        player?.n(true)
    }

    override val position: Int
        get() = player?.O()?.toInt() ?: 0

    /**
     * Falls back to 1 rather than 0 when no player exists.
     */
    override val duration: Int
        get() = player?.a0()?.toInt() ?: 1

    override fun ensurePlayer() {
        if (player != null) return
        // The event listener is attached once, when the player is first built.
        player = p0_2.a_2(context).a().also { it.addListener(eventListener) }
    }

    override fun isPlaying(): Boolean = player?.F() == true

    override fun resume() {
        ensurePlayer()

        player?.n(true)
    }

    override fun pause() {
        ensurePlayer()

        player?.n(false)
    }

    /**
     * Unlike pause, stop does not create a player, so calling it before load does nothing.
     */
    override fun stop() {
        player?.p0(true)
    }

    override fun seekTo(position: Int) {
        player?.f0(position.toLong())
    }

    class MediaSourceBuilder {

        fun buildMediaSource(uri: Uri): i_2 {
            // Every source is fetched over HTTP with "mvk" as the user agent.
            val dataSourceFactory = DefaultHttpDataSourceFactory("mvk")

            return ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
        }
    }

    companion object : SingletonHolder<ExoPlayer, Context>(::ExoPlayer)
}
