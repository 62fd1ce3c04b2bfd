/*
 * Contract for media playback controls: media button and seek bar callbacks, playback state
 * changes and progress updates.
 */
package app.chat

interface MediaPlayerControls {

    fun setMediaButtonCallback(callback: (() -> Unit)?)

    fun setOnSeekBarProgressChanged(callback: ((Int) -> (Unit))?)

    fun onPlay()

    fun onPause()

    fun onStop()

    fun onLoading()

    fun updateMediaControls(isPlaying: Boolean, progress: Int, duration: Int)
}
