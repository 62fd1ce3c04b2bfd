/*
 * Named outcomes of the pairing, registration and network setup steps.
 */
package de.meldalio.smarthomeb2c.devices.cameras.pairing.connection

enum class Event {
    PAIRING_SUCCESS,
    REGISTRATION_ERROR,
    SET_NETWORK_SUCCESS,
    SET_NETWORK_ERROR,
    DEVICE_NOT_FOUND
}
