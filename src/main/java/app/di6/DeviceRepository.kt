package app.di6

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

/**
 * Events of the basic booking screens, reported as "booking.<event>".
 */
class DeviceRepository(tracker: EventTracker) : BaseMetricsTracker(tracker) {
    override fun getEventPrefix(): String = "booking"

    fun trackTelekomLoginClicked() = trackEvent("telekom_login_clicked")
}
