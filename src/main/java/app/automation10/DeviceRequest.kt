package app.automation10

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DeviceRequest<T : Device2>(val device: T, val name: String, val value: String) {
    /**
     * Lenient parsing accepts unquoted keys and values; unknown keys are ignored.
     */
    fun String.decodeParams(): Map<String, String> {
        return Json {
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
        }.decodeFromString(MapSerializer(String.serializer(), String.serializer()), this)
    }

    /**
     * Only "yes", "true", "on" or "1" in any case give true.
     */
    fun String.parseBoolean(): Boolean = BooleanParser.isTruthy(this)
}
