package app.camera

/**
 * Abstraction over playback operations.
 */
interface PlaybackControls {
    /**
     * Playback hooks; each call is one user action or lifecycle event.
     */
    fun stop()
    fun skip()
    fun onPause()
    fun onPlay()
}
