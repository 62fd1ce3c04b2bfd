/*
 * Selects which extra query parameters PairingUrlBuilder adds; DEFAULT_PAIRING adds none.
 */
package app.di.storage

enum class PairingMode {
    DEFAULT_PAIRING,
    REMOTE_CONTROL,
    GATEWAY_ACTIVATION
}
