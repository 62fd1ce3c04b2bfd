/*
 * Builds hidden form fields from an email and an optional customer number, posts them as a web
 * form to the basic-booking service, and watches the pages that follow for an exit link that
 * carries an activation code. buildHiddenFields must run before submitBooking, because
 * submitBooking loads the form only when that markup exists. When shouldOverrideUrl meets the exit
 * link, it hands the code to the redeemer. The redeemer's callback maps each outcome onto result
 * as Redeemed or Failed, while InvalidInput comes only from rejected input in buildHiddenFields.
 */
package activation.redeem

import activation.redeem.RedeemResult.Failed
import activation.redeem.RedeemResult.InvalidInput
import activation.redeem.RedeemResult.Redeemed
import analytics.tracking.AuthenticationTracker
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.meldalio.smarthomeb2c.activation.gateway.activationCode.GatewayActivationCodeRedeemer
import de.meldalio.smarthomeb2c.activation.gateway.activationCode.GatewayActivationCodeRedeemer.RedeemCallback
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetBasicBookingData
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser2
import de.meldalio.smarthomeb2c.networking.NetworkManager
import logging.LogHelper
import org.slf4j.LoggerFactory
import service.factories.FormTemplateGenerator
import service.factories.WebFormViewModel

/**
 * ViewModel for redeeming a gateway basic booking.
 */
class BookingRedeemViewModel(
    private val getBasicBookingData: GetBasicBookingData,
    private val redeemActivationCode: GatewayActivationCodeRedeemer,
    private val eupUrlValidator: DeepLinkParser2,
    private val bookingDataValidator: BookingDataValidator,
    private val sessionTracker: AuthenticationTracker,
    networkManager: NetworkManager,
    formTemplateGenerator: FormTemplateGenerator,
) : WebFormViewModel(networkManager, formTemplateGenerator) {

    private val logger = LoggerFactory.getLogger(BookingRedeemViewModel::class.java)
    /**
     * Second logger, used here to record every URL the form navigates to.
     */
    private val auditLogger = LogHelper.getLogger(BookingRedeemViewModel::class.java)

    /**
     * Backing state for result, written only by buildHiddenFields and the redeem callbacks.
     */
    private val resultData = MutableLiveData<RedeemResult>()
    /**
     * Hidden-input markup for the form. It stays null until buildHiddenFields accepts the input,
     * and it keeps its earlier value when later input is rejected.
     */
    private var formHtml: String? = null

    val result: LiveData<RedeemResult>
        get() = resultData

    fun buildHiddenFields(email: String?, customerId: String?) {
        // An empty customer number with a valid email sends the email alone. The value is
        // HTML-encoded so that quotes or angle brackets cannot break out of the attribute.
        if (TextUtils.isEmpty(customerId) && bookingDataValidator.isValidEmail(email)) {
            formHtml = buildString { append("<input type=\"hidden\" name=\"email\" value=\"${TextUtils.htmlEncode(email.toString())}\" />\n") }
        } else if (bookingDataValidator.isValidEmail(email) && bookingDataValidator.isValidCustomerId(customerId)) {
            val bufferMail = buildString { append("<input type=\"hidden\" name=\"email\" value=\"${TextUtils.htmlEncode(email.toString())}\" />\n") }
            val bufferID = buildString { append("<input type=\"hidden\" name=\"kundennummer\" value=\"${TextUtils.htmlEncode(customerId.toString())}\" />\n") }
            formHtml = "$bufferMail$bufferID"
        } else {
            logger.error("Invalid data to redeem the basic booking. Terminating the process")
            // Emitting InvalidInput leaves formHtml untouched. If the first call has bad data,
            // formHtml stays null and submitBooking then loads nothing.
            resultData.setValue(InvalidInput)
        }
    }

    override fun handleRegistrationUrl(url: String) {
        // do nothing
    }

    fun submitBooking() {
        setFormUrl("${getBasicBookingData.url}/v2/action/save-email-and-kundennummer")
        setUsername(getBasicBookingData.username)
        setPassword(getBasicBookingData.password)

        // Loading and tracking happen only if buildHiddenFields produced markup; otherwise this
        // call sets the URL and credentials but shows nothing.
        formHtml?.let {
            this@BookingRedeemViewModel.loadForm(it)
            sessionTracker.trackBookingStart()
        }
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        auditLogger.debug("Loading new URL: {}", url)
        val uri = Uri.parse(url)

        // Only an exit link starts redemption, and returning true reports that URL as handled
        // here. Every other URL returns false.
        if (eupUrlValidator.isExitLink(uri)) {
            val activationCode = eupUrlValidator.getActivationCode(uri)
            redeemActivationCode.redeem(activationCode, object : RedeemCallback {
                override fun onInvalidCode() {
                    logger.debug("Activation code is invalid")
                    resultData.setValue(Failed)
                }

                override fun onRedeemed(activationCode: String?) {
                    logger.debug("Activation code redeemed successfully")
                    resultData.setValue(Redeemed)
                }

                override fun onRedeemError(error: Throwable?) {
                    logger.error("Error while redeeming activation code", error)
                    resultData.setValue(Failed)
                }

                override fun onAlreadyUsed() {
                    logger.debug("Activation code already in use")
                    resultData.setValue(Failed)
                }
            })
            return true
        }
        return false
    }
}
