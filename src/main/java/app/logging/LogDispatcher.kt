/*
 * Sends each log call to every registered adapter that accepts the level, using a fixed tag and an
 * empty sub-tag.
 */
package app.logging

import app.logging.model.NamedPayload

class LogDispatcher {

    private val adapters = hashSetOf<LogAdapter>()

    @JvmName("addAdapter")
    fun addAdapter(logAdapter: LogAdapter) {
        try {
            adapters += logAdapter
        } catch (_: Throwable) {
            // no-op
        }
    }

    @JvmName("log")
    fun log(
        logLevel: Int,
        throwable: Throwable?,
        logData: () -> List<NamedPayload>,
        message: () -> String
    ) {
        try {
            // The message and payload lambdas run once for each accepting adapter, and not at all
            // when no adapter accepts.
            adapters.forEach { adapter ->
                if (adapter.isLoggable(logLevel)) {
                    adapter.log(logLevel, "MoEngage", "", message(), logData(), throwable)
                }
            }
        } catch (_: Throwable) {
            // no-op
        }
    }
}
