/*
 * Records the steps of a device activation flow as analytics events, with one method per user
 * action or outcome. Most methods pass a fixed event name to the base tracker's trackEvent,
 * trackEventWithMeta or trackError, so callers only pick the method that matches what happened.
 * The instructions set is used only to turn a screen position into the instruction events that
 * belong to it.
 */
package analytics.tracking

import app.analytics.BaseMetricsTracker
import app.analytics.EventTracker
import instructions.Instruction

class ActivationTracker(
    tracker: EventTracker,
    private val instructions: Set<Instruction>,
) : BaseMetricsTracker(tracker) {
    /**
     * Returns a constant for the base tracker's prefix hook; it does not depend on the
     * instructions set.
     */
    override fun getEventPrefix(): String = "activation"

    fun trackSuccess() = trackEvent("success")

    fun trackSuccessNotNow() = trackEvent("success.not_now_clicked")

    fun trackSuccessPairingWizard() = trackEvent("success.pairing_wizard")

    fun trackCode() = trackEvent("code")

    fun trackCodeSuccess() = trackEvent("code.success")

    /**
     * Both voucher failures go through trackRedeemError, so they share one event name and differ
     * only in the error meta value.
     */
    fun trackVoucherInvalid() = trackRedeemError("VoucherInvalid")

    fun trackVoucherAlreadyInUse() = trackRedeemError("VoucherAlreadyInUse")

    fun trackFoundNext() = trackEvent("found.next")

    /**
     * The gateway type is sent as meta under gateway_type rather than in the event name, so every
     * type ends up on the same found event.
     */
    fun trackGatewayFound(type: String) =
        trackEventWithMeta("found", EventTracker.EventMeta("gateway_type", type))

    fun trackGatewaySelection() = trackEvent("gateway_selection")

    fun trackRegistration() = trackEvent("registration")

    fun trackRegistrationStatus(status: String) = trackEventWithMeta(
        "registration.status",
        EventTracker.EventMeta("status", status),
    )

    fun trackRegistrationAuthenticate() = trackEvent("registration.authenticate")

    fun trackRegistrationEnable() = trackEvent("registration.enable")

    fun trackRegistrationRegister() = trackEvent("registration.register")

    fun trackRegistrationError() = trackEvent("registration.error")

    fun trackRegistrationTimeout() = trackEvent("registration.timeout")

    fun trackSearch() = trackEvent("search")

    fun trackSearchAgain() = trackEvent("instructions.search_again_click")

    /**
     * Unlike the methods around it, this goes through trackError rather than trackEvent.
     */
    fun trackSearchError() = trackError("search.error")

    fun trackSearchSuccess() = trackEvent("search.success")

    fun trackSpeedportConsoleOpen() = trackEvent("found.speedport_console_open")

    fun trackCorrectPassword() = trackEvent("found.correct_password")

    fun trackWrongPassword() = trackEvent("found.wrong_password")

    fun trackSendCode() = trackEvent("registration.send_code")

    fun trackNoConnection() = trackEvent("no_connection")

    fun trackNoConnectionRetry() = trackEvent("no_connection.retry")

    fun trackNothingFound() = trackEvent("nothing_found")

    fun trackNothingFoundManual() = trackEvent("nothing_found.manual")

    fun trackNothingFoundInstructions() = trackEvent("nothing_found.instructions")

    fun trackNothingFoundShop() = trackEvent("nothing_found.shop")

    fun trackCodeNext() = trackEvent("code.next")

    fun trackStart() = trackEvent("start")

    fun trackActivationScreen() = trackEvent("screen")

    fun trackSkip() = trackEvent("skip")

    fun trackContinue() = trackEvent("continue")

    fun trackStartEupId() = trackEvent("start.eup_id")

    fun trackStartGatewayId() = trackEvent("start.gateway_id")

    fun trackTriggerPlugin() = trackEvent("registration.trigger_plugin")

    fun trackInstallPlugin() = trackEvent("registration.install_plugin")

    /**
     * Sends one event per instruction whose position equals the given one, named after that
     * instruction's name. With no match nothing is sent. With several matches, for example two
     * instructions at position 3, two events go out in the set's iteration order.
     */
    fun trackInstructions(position: Int) {
        instructions
            .filter { it.position == position }
            .forEach { trackEvent(it.name) }
    }

    private fun trackRedeemError(error: String) = trackEventWithMeta(
        "code.redeem_error",
        EventTracker.EventMeta("error", error),
    )
}
