/*
 * Declares a lookup that returns an integer device limit for a given device type; implementers
 * decide the values.
 */
package de.meldalio.smarthomeb2c.commons.util

import de.meldalio.networking.enums.DeviceType

interface DeviceLimitProvider {
    fun getDeviceLimit(deviceType: DeviceType): Int
}
