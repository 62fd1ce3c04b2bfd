/*
 * Offers two routes to the log adapters. Companion functions send every message through one shared
 * dispatcher, which starts with a Logcat adapter and can gain more. An instance holds its own tag,
 * sub-tag and adapter set and delivers to them directly. Messages and payloads are lambdas, so
 * they are built only when an adapter accepts the level, and level 5 is the default throughout.
 */
package app.logging

import app.logging.model.NamedPayload
import java.util.Collections

class Logger2 private constructor(
    private val tag: String,
    private val subTag: String,
    private val initialAdapters: Set<LogAdapter>
) {

    companion object LoggerCompanion {
        /**
         * All companion calls share this dispatcher, so an adapter added here receives every later
         * companion log call.
         */
        private val dispatcher = LogDispatcher().apply {
            addAdapter(LogcatAdapter())
        }

        fun addAdapter(logAdapter: LogAdapter) {
            dispatcher.addAdapter(logAdapter)
        }

        @JvmStatic
        @JvmOverloads
        fun log(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) {
            logWithData(logLevel, throwable, { emptyList() }, message)
        }

        /** The same as [log], under the name that callers outside an instance use. */
        fun print(logLevel: Int = 5, throwable: Throwable? = null, message: () -> String) =
            log(logLevel, throwable, message)

        @JvmStatic
        @JvmOverloads
        fun logWithData(
            logLevel: Int = 5,
            throwable: Throwable? = null,
            logData: () -> List<NamedPayload> = { emptyList() },
            message: () -> String
        ) {
            dispatcher.log(logLevel, throwable, logData, message)
        }

        @JvmStatic
        @JvmOverloads
        fun logMessage(message: () -> String) {
            log(5, null, message)
        }

        @JvmStatic
        fun createLogger(tag: String, subTag: String, adapters: Set<LogAdapter>) =
            Logger2(tag, subTag, adapters)

        /** A logger that writes to Logcat under the class's simple name. */
        @JvmStatic
        fun getLogger(cls: Class<*>): Logger2 = Logger2(cls.simpleName, "", setOf(LogcatAdapter()))

        @JvmStatic
        fun forClass(cls: Class<*>): Logger2 = getLogger(cls)
    }

    /**
     * A synchronized set, which print also locks while it iterates, so adapters added from other
     * threads cannot disturb the loop.
     */
    private val adapters: MutableSet<LogAdapter> = Collections.synchronizedSet(mutableSetOf())

    init {
        adapters.addAll(initialAdapters)
    }

    fun addAdapter(adapter: LogAdapter) {
        try {
            adapters += adapter
        } catch (_: Throwable) {
            // no-op
        }
    }

    @JvmOverloads
    fun print(
        level: Int = 5,
        throwable: Throwable? = null,
        logData: () -> List<NamedPayload> = { emptyList() },
        message: () -> String
    ) {
        try {
            synchronized(adapters) {
                adapters.forEach { adapter ->
                    if (adapter.isLoggable(level)) {
                        // The message and payload lambdas run once for each accepting adapter.
                        adapter.log(level, tag, subTag, message(), logData(), throwable)
                    }
                }
            }
        } catch (_: Throwable) {
            // no-op
        }
    }

    /**
     * These shortcuts map to the levels in LogLevels: error 1, warn 2, info 3, debug 4 and log 5.
     */
    @JvmOverloads
    fun error(message: String, throwable: Throwable? = null) = print(1, throwable) { message }

    fun warn(message: String) = print(2) { message }

    fun info(message: String) = print(3) { message }

    fun debug(message: String) = print(4) { message }

    fun log(message: String) = print(5) { message }
}
