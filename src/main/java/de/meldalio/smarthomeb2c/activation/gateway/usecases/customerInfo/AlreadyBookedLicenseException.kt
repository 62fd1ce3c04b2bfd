/*
 * Error raised when the license check finds a license already booked.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

class AlreadyBookedLicenseException : Throwable(MESSAGE) {
    companion object {
        const val MESSAGE = "The customer already has a license booked"
    }
}
