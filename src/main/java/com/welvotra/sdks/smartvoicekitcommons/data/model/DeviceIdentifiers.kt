/*
 * Pairs a device serial number and optional name, serialized to JSON once at construction.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.google.gson.Gson

data class DeviceIdentifiers(
	val serialNumber: String,
	val deviceName: String?
) {

	val json: String = Gson().toJson(this, DeviceIdentifiers::class.java)

}
