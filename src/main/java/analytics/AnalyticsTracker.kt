package analytics

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

/**
 * The account registration's own event (the account made for the booked package), reported as
 * "registration.<event>".
 */
class AnalyticsTracker(tracker: EventTracker) : BaseMetricsTracker(tracker) {
    override fun getEventPrefix(): String = "registration"

    fun trackAccountCreated() = trackEvent("account_created")
}
