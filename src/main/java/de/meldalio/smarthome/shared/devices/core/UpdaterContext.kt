package de.meldalio.smarthome.shared.devices.core

import app.automation10.BooleanParser
import app.automation10.Device2
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * T is covariant, so an UpdaterContext of a subtype can stand in for one of Device2.
 */
class UpdaterContext<out T : Device2>(val device: T, val name: String, val value: String) {
    fun String.fromJson(): Map<String, String> {
        // A new Json instance is built on every call; input must be a flat object of string values
        // or decoding throws.
        return Json { ignoreUnknownKeys = true; isLenient = true; prettyPrint = true }.decodeFromString<Map<String, String>>(this)
    }

    fun String.isValidJson(): Boolean {
        return BooleanParser.isTruthy(this)
    }
}
