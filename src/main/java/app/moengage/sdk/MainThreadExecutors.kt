/*
 * Holds one cached thread pool, created on first use of executor, and a Handler that posts work to
 * the main looper.
 */
package app.moengage.sdk

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object MainThreadExecutors {
    private val executorService: ExecutorService by lazy {
        Executors.newCachedThreadPool()
    }

    val executor: ExecutorService get() = executorService
    val mainHandler: Handler = Handler(Looper.getMainLooper())
}
