package app.events

/**
 * One tracking event, started by a Flow: values are added to it and send() hands it to the tracker.
 */
interface EventBuilder
{
    fun put(key: String, value: String): EventBuilder

    fun putString(value: String)

    fun putDouble(value: Double)

    fun putLong(value: Long)

    fun send()
}
