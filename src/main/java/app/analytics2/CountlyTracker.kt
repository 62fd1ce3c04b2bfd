/*
 * Each flow keeps its own parameter map and gives every event it starts a copy of it, so
 * parameters added later reach only events started later. A flow's send and an event's send both
 * end in record, which checks the enabled flag when the send happens, not when the flow or event
 * was made.
 */
package app.analytics2

import de.meldalio.tracking.Flow
import de.meldalio.tracking.Tracker
import events.EventBuilder

/**
 * Tracker that records flows and events as Countly events; nothing is recorded while disabled.
 * A flow's parameters go into the segmentation of its events; putString sets the "value"
 * segment, putLong the count and putDouble the sum.
 */
class CountlyTracker(private val countlyFactory: CountlyFactory) : Tracker() {

    /**
     * Volatile so that a setEnabled call on one thread is seen by sends on other threads.
     */
    @Volatile
    private var enabled = false

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun flowFor(name: String): Flow = CountlyFlow(name)

    private fun record(name: String, segmentation: Map<String, Any>, count: Int, sum: Double) {
        if (enabled) {
            // The segmentation is copied into a new HashMap before Countly gets it; a null
            // events() result skips the event without error.
            countlyFactory.getCountly().events()?.recordEvent(name, HashMap(segmentation), count, sum)
        }
    }

    private inner class CountlyFlow(private val flowName: String) : Flow {
        private val parameters = LinkedHashMap<String, String>()

        override fun addParameter(key: String, value: String): Flow {
            synchronized(parameters) { parameters[key] = value }
            return this
        }

        override fun startEvent(name: String): EventBuilder =
            CountlyEvent(name, synchronized(parameters) { LinkedHashMap<String, Any>(parameters) })

        override fun send() {
            record(flowName, synchronized(parameters) { LinkedHashMap<String, Any>(parameters) }, 1, 0.0)
        }
    }

    private inner class CountlyEvent(
        private val name: String,
        private val segmentation: MutableMap<String, Any>,
    ) : EventBuilder {
        private var count = 1
        private var sum = 0.0

        override fun put(key: String, value: String): EventBuilder {
            segmentation[key] = value
            return this
        }

        override fun putString(value: String) {
            segmentation["value"] = value
        }

        override fun putDouble(value: Double) {
            sum = value
        }

        override fun putLong(value: Long) {
            // toInt keeps only the low 32 bits, so 3_000_000_000 becomes -1_294_967_296.
            count = value.toInt()
        }

        override fun send() {
            record(name, segmentation, count, sum)
        }
    }
}
