/*
 * Immutable value that holds one boolean, hasLicense. Its data-class equality compares only that
 * flag.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo

data class LicenseResult(
    val hasLicense: Boolean
)
