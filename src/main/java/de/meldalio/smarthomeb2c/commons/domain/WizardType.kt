/*
 * Lists the three kinds of wizard as plain enum constants.
 */
package de.meldalio.smarthomeb2c.commons.domain

enum class WizardType {
    DEFAULT_PAIRING,
    REMOTE_CONTROL,
    GATEWAY_ACTIVATION
}
