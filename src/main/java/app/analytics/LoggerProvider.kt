/*
 * Supplies separate EventLogger instances for debug, info and error levels.
 */
package app.analytics

interface LoggerProvider {
    fun getDebugLogger(): EventLogger
    fun getInfoLogger(): EventLogger
    fun getErrorLogger(): EventLogger
}
