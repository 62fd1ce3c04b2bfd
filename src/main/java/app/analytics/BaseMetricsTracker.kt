/*
 * Base for trackers that prefix each event name with getEventPrefix() and a dot; an error named
 * "timeout" with prefix "cart" is tracked as "cart.error.timeout".
 */
package app.analytics

abstract class BaseMetricsTracker(private val metrics: EventTracker) {
    abstract fun getEventPrefix(): String
    
    protected fun trackEvent(name: String) = metrics.track("${getEventPrefix()}.$name")
    
    protected fun trackEventWithMeta(name: String?, meta: EventTracker.EventMeta) = 
        metrics.trackWithMeta("${getEventPrefix()}.$name", meta)
    
    protected fun trackError(name: String) = trackEvent("error.$name")
}
