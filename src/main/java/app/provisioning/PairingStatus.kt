/*
 * Lists success and error outcomes for pairing and network setup, plus a device-not-found case.
 */
package app.provisioning

enum class PairingStatus {
    PAIRING_SUCCESS,                REGISTRATION_ERROR,
    SET_NETWORK_SUCCESS,            SET_NETWORK_ERROR,

    DEVICE_NOT_FOUND
}
