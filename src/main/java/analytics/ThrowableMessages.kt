package analytics

import app.state2.analyticsDescription

/** The text that analytics records for a failure. */
object ThrowableMessages {
    /** The throwable's message, else its localized message, else an empty string. */
    @JvmStatic
    fun messageOf(error: Throwable): String = error.analyticsDescription()
}
