/*
 * Both methods fetch Countly through the factory on every call and do nothing when its crashes
 * module is null.
 */
package app.analytics2

import app.analytics.EventLogger

/**
 * Sends breadcrumbs and handled errors to Countly's crash reporting.
 */
class CountlyErrorLogger(private val countlyFactory: CountlyFactory) : EventLogger {

    override fun log(message: String, category: String?) {
        val breadcrumb = if (category != null) "$category: $message" else message
        countlyFactory.getCountly().crashes()?.addCrashBreadcrumb(breadcrumb)
    }

    override fun logError(throwable: Throwable, message: String, vararg parameters: String) {
        // The message is formatted only when parameters are given, so a message containing a
        // percent sign but no parameters is recorded unchanged.
        val text = if (parameters.isEmpty()) message else String.format(message, *parameters)
        countlyFactory.getCountly().crashes()?.recordHandledException(throwable, mapOf<String, Any>("message" to text))
    }
}
