/*
 * Collects log entries for one SDK instance and stores them in batches through the repository. log
 * hands work to a single-thread executor, so entries are built off the caller's thread and in
 * submission order. enqueue buffers them and flushes every 30 entries. flush moves the buffer into
 * a queue, and the flushing flag lets only one drain be scheduled at a time. drainQueue runs in
 * the block given to sdkInstance.d().c, stores queued batches until the queue is empty, and
 * schedules itself again if more arrived after it finished.
 */
package app.logging

import android.content.Context
import app.api.ApiManager
import app.logging.model.LogDetails
import app.logging.model.LogEntry
import app.logging.model.NamedPayload
import java.util.concurrent.atomic.AtomicBoolean
import app.utils.DateTimeUtils2
import com.moengage.core.internal.model.SdkInstance
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

class LogBatcher(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val logBuffer = Collections.synchronizedList(mutableListOf<LogEntry>())
    private val lock = Any()
    /**
     * Counts entries added since the last flush; flush resets it to 0, so the 30th entry after a
     * flush triggers the next one.
     */
    private var pendingCount = 0
    private val executor = Executors.newSingleThreadExecutor()
    private val batchQueue = LinkedBlockingQueue<List<LogEntry>>()
    private val flushing = AtomicBoolean(false)

    private fun enqueue(logLevel: Int, message: String, logData: List<NamedPayload>, throwable: Throwable?) {
        synchronized(lock) {
            try {
                // Blank messages are dropped and do not count toward the batch size.
                if (message.isBlank()) return
                // An unknown level, such as 7, is stored as verbose.
                val logLevelName = LogLevels.nameByLevel[logLevel] ?: "verbose"
                val timestamp = DateTimeUtils2.currentTimestamp()
                val exceptionString = LogUtils.stackTraceToString(throwable)
                val logDetails = LogDetails(
                    message = message,
                    logData = logData,
                    exception = exceptionString
                )
                logBuffer.add(
                    LogEntry(
                        level = logLevelName,
                        timeStamp = timestamp,
                        details = logDetails
                    )
                )
                pendingCount++
                if (pendingCount == 30) flush()
            } catch (_: Throwable) {
                // no-op
            }
        }
    }

    private fun scheduleFlush() {
        try {
            sdkInstance.d().c {
                drainQueue()
            }
        } catch (_: Throwable) {
            // Nothing was scheduled, so the next flush may schedule again.
            flushing.set(false)
        }
    }

    private fun drainQueue() {
        try {
            flushing.set(true)
            while (batchQueue.isNotEmpty()) {
                val batch = batchQueue.poll() ?: break
                ApiManager.getRepository(context, sdkInstance).storeLogs(batch)
            }
        } catch (_: Throwable) {
            // no-op
        }
        flushing.set(false)
        // A batch that is queued after the loop ends but before the flag clears would otherwise
        // wait for the next flush; the compare-and-set keeps a concurrent flush from scheduling a
        // second drain.
        if (batchQueue.isNotEmpty() && flushing.compareAndSet(false, true)) {
            scheduleFlush()
        }
    }

    @JvmName("flush")
    fun flush() {
        // The buffer is copied before it is cleared, so the queued batch keeps its entries.
        val batch = ArrayList(logBuffer)
        pendingCount = 0
        logBuffer.clear()
        batchQueue.put(batch)

        if (flushing.compareAndSet(false, true)) {
            scheduleFlush()
        }
    }

    @JvmName("log")
    fun log(logLevel: Int, message: String, logData: List<NamedPayload>, throwable: Throwable?) {
        executor.submit(Runnable {
            enqueue(logLevel, message, logData, throwable)
        })
    }
}
