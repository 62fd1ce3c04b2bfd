/*
 * Presents several trackers as one: a flow request opens the named flow on each tracker, and
 * enabling or disabling reaches all of them.
 */
package app.tracking

import de.meldalio.tracking.Flow
import de.meldalio.tracking.Tracker

class CompositeTracker(private val fans: Collection<Tracker>) : Tracker()
{
    public override fun flowFor(name: String): Flow
    {
        return CompositeFlow(fans.map { it.flowFor(name) })
    }

    override fun setEnabled(enabled: Boolean)
    {
        fans.forEach { it.setEnabled(enabled) }
    }
}
