package de.meldalio.mvk.ui.utils

import android.os.Handler
import android.os.Looper
import java.util.HashMap

object TasksScheduler {

    private val pendingTasks: MutableMap<Int, Runnable?> = HashMap()

    /**
     * Lazy so the main looper is looked up on first use; all tasks run on the main thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Represents the class of a _Runnable_ task
     *
     * @property task Function0<Unit>
     * @constructor
     */
    private class TaskRunnable constructor(private val task: () -> Unit) :
            Runnable {
        override fun run() {
            task()
        }
    }

    /**
     * Schedules a task to run after the supplied delay
     *
     * @param id Int
     * @param task Function0<Unit>
     * @param delay Long
     */
    fun schedule(id: Int, task: () -> Unit, delay: Long) {
        // Reusing an id cancels the earlier post before the new runnable is stored.
        cancel(id)
        lateinit var runnable: Runnable
        runnable = TaskRunnable {
            if (pendingTasks[id] === runnable) pendingTasks.remove(id)
            task()
        }
        pendingTasks[id] = runnable
        pendingTasks[id]?.let {
            handler.postDelayed(it, delay)
        }
    }

    /**
     * Runs a task identified by an ID right away, cancelling its pending run
     *
     * @param id Int
     */
    fun runNow(id: Int) {
        // The entry is taken before cancel removes it; posting keeps the run on the main thread
        // even when called from elsewhere.
        pendingTasks[id]?.let { runnable ->
            cancel(id)
            handler.post(runnable)
        }
    }

    /**
     * Cancels a pending task identified by an ID
     *
     * @param id Int
     */
    fun cancel(id: Int) {
        // An unknown or already finished id does nothing; entries leave the map once they run
        // or are cancelled.
        pendingTasks[id]?.let { runnable ->
            handler.removeCallbacks(runnable)
            pendingTasks.remove(id)
        }
    }

}
