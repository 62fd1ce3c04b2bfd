/*
 * Pairs a device type with whether its alarm counts as set up; data-class equality compares both
 * fields.
 */
package de.meldalio.smarthomeb2c.commons.util

import de.meldalio.networking.enums.DeviceType

internal data class PrinoTiaItem(val deviceType: DeviceType, val status: Boolean)
