package app.data

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

/**
 * Events of the login session, reported as "session.<event>": a login started, a login that
 * succeeded and a switch to the partner login.
 */
class DeviceRepository(tracker: EventTracker) : BaseMetricsTracker(tracker) {
    override fun getEventPrefix(): String = "session"

    fun hideProgress() = trackEvent("login_started")

    fun saveSession() = trackEvent("login_succeeded")

    fun clearSession() = trackEvent("partner_login_clicked")
}
