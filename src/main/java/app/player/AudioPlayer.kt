/*
 * Common playback contract shared by BuiltInPlayer and ExoPlayer, which PlayerFactory returns.
 */
package app.player

interface AudioPlayer {
    val position: Int

    val duration: Int

    fun setListener(listener: PlayerListener?)

    fun setVolume(volume: Float)

    fun load(url: String)

    fun ensurePlayer()

    fun isPlaying(): Boolean

    fun resume()

    fun pause()

    fun stop()

    fun seekTo(position: Int)
}
