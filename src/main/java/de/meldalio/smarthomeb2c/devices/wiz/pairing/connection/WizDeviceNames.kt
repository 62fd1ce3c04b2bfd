/*
 * Maps the single WiZ lamp entry to its device name string; the enum is visible only within this
 * file.
 */
package de.meldalio.smarthomeb2c.devices.wiz.pairing.connection

/**
 * Device selection
 */
private enum class WizDeviceNames(val deviceName: String) {
    WIZ_LAMP_DEVICE_NAME("Pair WiZ Lamp")
}
