/*
 * The contract every log sink meets: callers ask isLoggable for a level before calling log.
 */
package app.logging

import app.logging.model.NamedPayload

interface LogAdapter {
    fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<NamedPayload>,
        throwable: Throwable?
    )

    fun isLoggable(logLevel: Int): Boolean
}
