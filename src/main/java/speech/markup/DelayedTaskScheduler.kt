/*
 * Keeps at most one pending main-thread Runnable per integer id in an unsynchronized map. schedule
 * posts it with a delay, cancel removes it from both the Handler queue and the map, and runNow
 * moves it to the front.
 */
package speech.markup

import android.os.Handler
import android.os.Looper

import java.util.HashMap

object DelayedTaskScheduler {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val pendingTasks = HashMap<Int, Runnable>()

    private fun runTask(task: () -> Unit) {
        task.invoke()
    }

    fun cancel(id: Int) {
        pendingTasks[id]?.let {
            handler.removeCallbacks(it)
            pendingTasks.remove(id)
        }
    }

    fun runNow(id: Int) {
        pendingTasks[id]?.let {
            // Cancel first because it drops the map entry; the Runnable captured by let is then
            // posted for immediate execution.
            cancel(id)
            handler.post(it)
        }
    }

    /**
     * Reusing an id cancels the earlier post before the new Runnable is stored.
     */
    fun schedule(id: Int, task: () -> Unit, delay: Long) {
        cancel(id)
        pendingTasks[id] = Runnable { runTask(task) }
        pendingTasks[id]?.let { handler.postDelayed(it, delay) }
    }

}
