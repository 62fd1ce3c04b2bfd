/*
 * Records the registration and booking steps of authentication as analytics events through the
 * base tracker, and sends every password failure as a single event.
 */
package analytics.tracking

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

class AuthenticationTracker(
    tracker: EventTracker,
) : BaseMetricsTracker(tracker) {
    fun trackEnterPhoneNumber() = trackEvent("register.enter_phone_number")

    fun trackBookingStart() = trackEvent("booking.start")

    fun trackCreatePasswordStart() = trackEvent("register.create_password_start")

    fun trackCreatePasswordNext() = trackEvent("register.create_password_next")

    fun trackCreatePasswordSuccess() = trackEvent("register.create_password_success")

    fun trackCreatePasswordGeneric() = trackPasswordError("generic")

    fun trackPasswordTooShort() = trackPasswordError("password_too_short")

    fun trackUserAlreadyExists() = trackPasswordError("user_already_exists")

    /**
     * All three failure methods use this event name and put the reason in meta under errorType, so
     * a new failure kind only needs a new string.
     */
    private fun trackPasswordError(error: String) = trackEventWithMeta(
        "register.create_password_failed",
        EventTracker.EventMeta("errorType", error),
    )
    override fun getEventPrefix(): String = "authentication"
}
