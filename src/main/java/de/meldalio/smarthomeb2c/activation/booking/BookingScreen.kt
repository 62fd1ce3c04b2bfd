/*
 * Closed set of booking states: idle, registration with eupId and activation code, or login with
 * an email.
 */
package de.meldalio.smarthomeb2c.activation.booking

sealed class BookingScreen {

    object Idle2 : BookingScreen()

    data class ShowRegistrationScreen(
        val eupId: String,
        val activationCode: String
    ) : BookingScreen()

    data class ShowLoginScreen(
        val email: String
    ) : BookingScreen()
}
