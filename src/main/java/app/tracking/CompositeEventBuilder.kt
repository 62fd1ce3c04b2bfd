/*
 * Passes each event call on to every wrapped builder in iteration order, so one event reaches
 * several trackers. put returns this, so chained calls keep reaching all the builders.
 */
package app.tracking

import events.EventBuilder

internal class CompositeEventBuilder(private val fans: Iterable<EventBuilder>) : EventBuilder
{
    override fun put(key: String, value: String): EventBuilder
    {
        fans.forEach { it.put(key, value) }
        return this
    }

    override fun putString(value: String)
    {
        fans.forEach { it.putString(value) }
    }

    override fun putDouble(value: Double)
    {
        fans.forEach { it.putDouble(value) }
    }

    override fun putLong(value: Long)
    {
        fans.forEach { it.putLong(value) }
    }

    override fun send()
    {
        fans.forEach { it.send() }
    }
}
