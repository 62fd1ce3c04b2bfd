package app.analytics

/**
 * Records named app events, optionally with key/value metadata.
 */
interface EventTracker {

    fun track(name: String)

    fun trackWithMeta(name: String, meta: EventMeta)

    /** Metadata of one event; plus() adds another pair and returns the same meta. */
    class EventMeta(key: String, value: String) {
        val values: MutableMap<String, String> = linkedMapOf(key to value)

        fun plus(key: String, value: String): EventMeta {
            values[key] = value
            return this
        }
    }
}
