/*
 * Gates clicks with one shared flag: tryAcquire clears it and posts a reset to the view, so calls
 * made before that reset runs return false.
 */
package app.conversation

import android.view.View

internal object ClickDebouncer {
    private val resetRunnable = Runnable { resetReady() }

    @Volatile
    private var ready = true

    private fun resetReady() {
        ready = true
    }

    fun tryAcquire(view: View): Boolean {
        return if (ready) {
            ready = false
            view.post(resetRunnable)
            true
        } else {
            false
        }
    }
}
