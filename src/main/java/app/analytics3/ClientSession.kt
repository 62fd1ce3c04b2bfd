/*
 * Sends analytics events by token, either alone or with string parameters.
 */
package app.analytics3

interface ClientSession {
    fun trackEvent(token: String)

    fun trackEventWithParams(token: String, params: Map<String, String>)
}
