/*
 * Adapts the Sentry client to EventLogger. Plain messages become breadcrumbs on the client
 * context, which Sentry attaches to later events. Errors are sent at once as ERROR-level events
 * carrying the exception.
 */
package app.tracing2

import app.analytics.EventLogger
import io.sentry.SentryClient
import io.sentry.event.BreadcrumbBuilder
import io.sentry.event.Event
import io.sentry.event.EventBuilder
import io.sentry.event.interfaces.ExceptionInterface

class SentryTracer(private val sentryClient: SentryClient) : EventLogger {
    override fun log(message: String, category: String?) {
        sentryClient.getContext().recordBreadcrumb(
            BreadcrumbBuilder()
            .setCategory(category)
            .setMessage(message)
            .build())
    }

    override fun logError(t: Throwable, message: String, vararg parameters: String) {
        val event = EventBuilder()
        // Formatting happens only when parameters are given, so a message containing % with none
        // passed is sent unchanged.
        val string = if (parameters.isEmpty()) message else String.format(message, *parameters)
        val builder = event.withMessage(string).withLevel(Event.Level.ERROR)
        sentryClient.sendEvent(builder.withSentryInterface(ExceptionInterface(t)))
    }
}
