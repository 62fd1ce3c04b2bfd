/*
 * Hands out SLF4J loggers through a process-wide flag in the companion object. The flag is read at
 * each getLogger call, so a logger fetched before disableNop keeps discarding output.
 */
package logging

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.slf4j.helpers.NOPLogger

class LogHelper {
    companion object {
        // Loggers are no-ops until disableNop() is called.
        private var nopEnabled = true

        @JvmStatic
        fun disableNop() {
            nopEnabled = false
        }

        @JvmStatic
        fun getLogger(clazz: Class<*>): Logger {
            val logger: Logger = if (nopEnabled) NOPLogger.NOP_LOGGER else LoggerFactory.getLogger(clazz)
            return logger
        }
    }
}
