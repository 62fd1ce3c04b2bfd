/*
 * Callback contract for recording start, stop and sound-level updates.
 */
package app.recording.lifecycle

interface RecordingCallback {
    fun onStarted()
    fun onSoundLevelChanged(soundLevel: Int)
    fun onStopped()
}
