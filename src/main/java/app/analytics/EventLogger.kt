/*
 * Logs messages with an optional category, and throwables with extra string parameters.
 */
package app.analytics

interface EventLogger {
    fun log(message: String, category: String?)
    fun logError(throwable: Throwable, message: String, vararg parameters: String)
}
