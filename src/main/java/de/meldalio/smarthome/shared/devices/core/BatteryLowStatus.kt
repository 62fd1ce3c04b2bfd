/*
 * Two-state flag for whether a device's battery is low.
 */
package de.meldalio.smarthome.shared.devices.core

enum class BatteryLowStatus {
    OFF,
    ON
}
