/*
 * Drives the basic-booking web form and translates intercepted URLs into screen events for the
 * activity. submitBooking loads the form page, fills in the booking credentials and submits. As
 * pages load, URL callbacks look for the custom login link, an exit link carrying an external user
 * profile id and activation code, or a logout action carrying an email. Each match posts a
 * BookingScreen event on bookingEvents.
 */
package de.meldalio.smarthomeb2c.activation.booking

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di6.DeviceRepository
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetBasicBookingData
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser2
import de.meldalio.smarthomeb2c.networking.NetworkManager
import logging.LogHelper
import service.factories.FormTemplateGenerator
import service.factories.WebFormViewModel

class StartBasicBookingViewModel(
    private val basicBookingData: GetBasicBookingData,
    private val eventTracker: DeviceRepository,
    private val registrationUrlValidator: DeepLinkParser,
    private val eupUrlValidator: DeepLinkParser2,
    networkManager: NetworkManager,
    formTemplateGenerator: FormTemplateGenerator
) : WebFormViewModel(networkManager, formTemplateGenerator) {
    private val logger = LogHelper.getLogger(StartBasicBookingViewModel::class.java)

    private val bookingEvents = MutableLiveData<BookingScreen>()
    fun getBookingEvents(): LiveData<BookingScreen> = bookingEvents

    fun submitBooking() {
        loadUrl("${basicBookingData.url}/v2/screen/5b")
        setUsername(basicBookingData.username)
        setPassword(basicBookingData.password)
        submit()
    }

    override fun handleRegistrationUrl(url: String) {
        val uri = Uri.parse(url)
        if (registrationUrlValidator.isLogoutAction(uri)) {
            val email = registrationUrlValidator.getEmail(uri)
            // The email is asserted non-null, so a logout link without one throws instead of
            // emitting an event.
            bookingEvents.setValue(BookingScreen.ShowLoginScreen(email!!))
        }
    }

    /**
     * Returns true only for the login link and exit links, after posting their event; every other
     * URL returns false.
     */
    override fun shouldOverrideUrl(url: String): Boolean {
        logger.debug("Loading new URL: {}", url)
        // link to telekom login screen
        return if ("smarthome://telekom-login-basic-booking" == url) {
            eventTracker.trackTelekomLoginClicked()
            bookingEvents.setValue(BookingScreen.Idle2)
            true
        } else {
            val uri: Uri = Uri.parse(url)
            if (eupUrlValidator.isExitLink(uri)) {
                val eupId = eupUrlValidator.getEup(uri)
                val activationCode = eupUrlValidator.getActivationCode(uri)
                // A missing eup id or activation code throws here rather than posting a partial
                // registration event.
                bookingEvents.setValue(BookingScreen.ShowRegistrationScreen(eupId!!, activationCode!!))
                true
            } else {
                false
            }
        }
    }
}
