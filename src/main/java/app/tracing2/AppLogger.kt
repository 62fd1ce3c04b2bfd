/*
 * Holds one shared SLF4J logger, named after the ErrorReporter class.
 */
package app.tracing2

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object AppLogger {
    val logger: Logger = LoggerFactory.getLogger(ErrorReporter::class.java)
}
