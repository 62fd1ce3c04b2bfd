package soundlevel

import android.os.Handler
import android.os.Looper
import app.recording.lifecycle.RecordingCallback

/**
 * Wraps a `(Int) -> Unit` callback into a [RecordingCallback] that reports sound level changes on the main thread.
 */
class SoundLevelListener(private val soundLevelChanged: (Int) -> Unit) : RecordingCallback {
    override fun onStarted() {
        // no-op
    }

    override fun onSoundLevelChanged(soundLevel: Int) {
        // The callback may come from a recording thread, so it is re-posted to the main looper
        // before the listener runs.
        Handler(Looper.getMainLooper()).post {
            notifyOnMainThread(soundLevel)
        }
    }

    override fun onStopped() {
        // no-op
    }

    private fun notifyOnMainThread(level: Int) {
        soundLevelChanged(level)
    }
}
