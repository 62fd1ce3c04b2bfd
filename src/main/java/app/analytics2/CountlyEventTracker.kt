package app.analytics2

import app.analytics.EventTracker
import de.meldalio.tracking.Tracker

/**
 * Adapts the Tracker to EventTracker: each event is started on the tracker's global flow, gets its
 * metadata and is sent.
 */
class CountlyEventTracker(private val tracker: Tracker) : EventTracker {

    override fun track(name: String) {
        tracker.getGlobalFlow().startEvent(name).send()
    }

    override fun trackWithMeta(name: String, meta: EventTracker.EventMeta) {
        val event = tracker.getGlobalFlow().startEvent(name)
        meta.values.forEach { (key, value) -> event.put(key, value) }
        event.send()
    }
}
