/*
 * Pairs a serial number and a device name, serialized to JSON once at construction.
 */
package de.meldalio.mvk.core.source.local.model

import com.google.gson.Gson

data class DeviceIdentifiers(
  val serialNumber: String?,
  val deviceName: String?
) {

  val json: String = Gson().toJson(this, DeviceIdentifiers::class.java)
}
