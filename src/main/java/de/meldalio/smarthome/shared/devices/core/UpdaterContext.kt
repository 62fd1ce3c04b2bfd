package de.meldalio.smarthome.shared.devices.core

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * T is covariant, so an UpdaterContext of a subtype can stand in for one of DeviceUpdate.
 */
class UpdaterContext<out T : DeviceUpdate>(val device: T, val name: String, val value: String) {
    fun String.fromJson(): Map<String, String> {
        // A new Json instance is built on every call; input must be a flat object of string values
        // or decoding throws.
        return Json { ignoreUnknownKeys = true; isLenient = true; prettyPrint = true }.decodeFromString<Map<String, String>>(this)
    }

    fun String.isValidJson(): Boolean {
        return JsonValidator.validate(this)
    }
}
