/*
 * Device connection state, with UNKNOWN alongside the two definite values.
 */
package de.meldalio.smarthome.shared.devices.core

enum class DeviceStatus {
    ONLINE,
    OFFLINE,
    UNKNOWN
}
