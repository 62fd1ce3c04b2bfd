package events

/**
 * One tracking event being built: values are added, then send() hands it to the flow it was
 * started on.
 */
interface EventBuilder {

    /** Adds a named value; returns this builder so calls can be chained. */
    fun put(key: String, value: String): EventBuilder

    fun putString(value: String)

    fun putDouble(value: Double)

    fun putLong(value: Long)

    fun send()

    /** Sends the event with the given value, e.g. startEvent("coming_home.transition").track("enter"). */
    fun track(value: String) {
        putString(value)
        send()
    }
}
