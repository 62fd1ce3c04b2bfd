package app.tracing2

import app.analytics.EventLogger
import Zi.d_2

class SentryTracer(private val sentryClient: Qi.c_2) : EventLogger {
    override fun log(message: String, category: String?) {
        sentryClient.f().g(
            Zi.b_2()
            .b(category)
            .c(message)
            .a())
    }

    override fun logError(t: Throwable, message: String, vararg parameters: String) {
        val event = d_2()
        // Formatting only runs when parameters are given, so a message holding a literal % with no
        // parameters is passed through unchanged.
        val string = if (parameters.isEmpty()) message else String.format(message, *parameters)
        val builder = event.j(string).i(Zi.c_2.a_2.ERROR)
        sentryClient.i(builder.l(bj.b_2(t)))
    }
}
