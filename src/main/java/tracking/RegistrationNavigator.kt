package tracking

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

/**
 * The gateway activation flow's account registration steps, reported as "activation.<event>" as
 * ScreenTracker reports the flow's screens.
 */
class RegistrationNavigator(tracker: EventTracker) : BaseMetricsTracker(tracker) {
    override fun getEventPrefix(): String = "activation"

    fun onProfileRequested() = trackEvent("register.profile_requested")

    fun onRegisterStarted() = trackEvent("register.started")

    fun onInvalidPassword() = trackError("register.invalid_password")

    fun onAccountCreated() = trackEvent("register.account_created")

    fun onAccountCreationError() = trackError("register.account_creation")

    fun onEmailAlreadyRegistered() = trackError("register.email_already_registered")
}
