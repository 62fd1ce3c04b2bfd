package app.data

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

/**
 * Events of the login screens (credentials and partner login), reported as "login.<event>".
 */
class FeatureCatalog(tracker: EventTracker) : BaseMetricsTracker(tracker) {
    override fun getEventPrefix(): String = "login"

    fun showValidationFailure() = trackError("validation")

    fun showLoginError(message: String) = trackEventWithMeta("error", EventTracker.EventMeta("message", message))

    fun clearError() = trackEvent("success")

    fun clearConfig() = trackError("partner_login")

    fun onHelpOpened() = trackEvent("help_opened")
}
