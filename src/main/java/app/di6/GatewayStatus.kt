package app.di6

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

/**
 * Events of the local box setup, reported as "box_setup.<event>".
 */
class GatewayStatus(tracker: EventTracker) : BaseMetricsTracker(tracker) {
    override fun getEventPrefix(): String = "box_setup"

    fun markBoxUnreachable() = trackEvent("box_unreachable")

    fun markLocalAccessGranted() = trackEvent("local_access_granted")
}
