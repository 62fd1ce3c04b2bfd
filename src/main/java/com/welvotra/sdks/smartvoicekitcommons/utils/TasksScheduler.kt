/*
 * Runs keyed delayed tasks on the main thread and keeps at most one pending Runnable per id, so an
 * id can be rescheduled, fired early or cancelled.
 */
package com.welvotra.sdks.smartvoicekitcommons.utils

import android.os.Handler
import android.os.Looper

internal object TasksScheduler {

    private val tasks = hashMapOf<Int, Runnable?>()
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    fun schedule(id: Int, func: () -> Unit, delay: Long) {
        cancel(id)
        tasks[id] = Runnable(func)
        tasks[id]?.let { handler.postDelayed(it, delay) }
    }

    fun runNow(id: Int) {
        val callback = tasks[id]
        callback?.let {
            // Cancelling first removes both the delayed post and the map entry, so the task runs
            // once, on a later main-loop turn rather than inline.
            cancel(id)
            handler.post(callback)
        }
    }

    fun cancel(id: Int) {
        val callback = tasks[id]
        callback?.let {
            handler.removeCallbacks(it)
            tasks.remove(id)
        }
    }

}
