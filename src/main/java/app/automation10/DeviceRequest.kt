/*
 * Carries one attribute update (device, name and value) into a type's update lambda, with helpers
 * that read a value as a string map or a boolean.
 */
package app.automation10

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DeviceRequest<T : Device2>(val device: T, val name: String, val value: String) {
    fun decodeParams(value: String): Map<String, String> {
        return Json {
            // Lenient mode accepts unquoted keys and values, e.g. {mode:eco}.
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }.decodeFromString(MapSerializer(String.serializer(), String.serializer()), value)
    }

    fun parseBoolean(value: String): Boolean = BooleanParser.isTruthy(value)
}
