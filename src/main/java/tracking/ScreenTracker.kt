package tracking

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker

/**
 * The gateway activation flow's screen events (where the flow starts, the activation code and the
 * gateway application), reported as "activation.<event>".
 */
class ScreenTracker(tracker: EventTracker) : BaseMetricsTracker(tracker) {
    override fun getEventPrefix(): String = "activation"

    fun trackSetupGateway() = trackEvent("setup_gateway")

    fun trackDiscoverGateways() = trackEvent("discover_gateways")

    fun trackRegisterAccount() = trackEvent("register_account")

    fun trackGatewaySelected() = trackEvent("gateway_selected")

    fun trackSendActivationCode() = trackEvent("code.send")

    fun trackActivationCodeSent() = trackEvent("code.sent")

    fun trackActivationCodeSubmitted() = trackEvent("code.submitted")

    fun trackActivationCodeInvalid() = trackError("code.invalid")

    fun trackActivationCodeAlreadyUsed() = trackError("code.already_used")

    fun trackGatewayApplicationEnabled() = trackEvent("gateway_application.enabled")
}
