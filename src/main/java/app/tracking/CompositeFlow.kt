/*
 * Passes flow parameters and send on to every wrapped flow. It starts an event by starting it on
 * each flow and bundling the resulting builders into a CompositeEventBuilder.
 */
package app.tracking

import events.EventBuilder
import de.meldalio.tracking.Flow

class CompositeFlow internal constructor(private val fans: Collection<Flow>) : Flow
{
    override fun addParameter(key: String, value: String): Flow
    {
        fans.forEach { it.addParameter(key, value) }
        return this
    }

    override fun startEvent(name: String): EventBuilder
    {
        return CompositeEventBuilder(fans.map { it.startEvent(name) })
    }

    override fun send()
    {
        fans.forEach { it.send() }
    }
}
