/*
 * Sealed set of playback states; only ProgressUpdated carries data: a playing flag, progress and
 * duration.
 */
package events

sealed class PlayerEventBase {
    object Started : PlayerEventBase()
    object Stopped : PlayerEventBase()
    object Completed : PlayerEventBase()
    object Paused : PlayerEventBase()
    object Resumed : PlayerEventBase()
    data class ProgressUpdated(val isPlaying: Boolean, val progress: Int, val duration: Int) : PlayerEventBase()
}
