package inapp.builder

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

object TaskScheduler {
    private val scheduler: ScheduledExecutorService

    init {
        // A single worker thread, so scheduled tasks never overlap; a long task delays every later
        // one.
        scheduler = Executors.newSingleThreadScheduledExecutor()
    }

    /**
     * @param runnable task to run once [delay] seconds have passed
     */
    fun schedule(delay: Long , runnable: Runnable): ScheduledFuture<*> {

        // Schedule the task with the given delay in seconds
        return scheduler.schedule(runnable, delay, TimeUnit.SECONDS)
    }
}
