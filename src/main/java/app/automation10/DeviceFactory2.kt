/*
 * Decodes a device from JSON with the serializer of its type's handler, then attaches the room,
 * and gives null for unknown types.
 */
package app.automation10

import kotlinx.serialization.json.Json

object DeviceFactory2 {
    fun createDevice(data: String, roomUuid: String, roomName: String, deviceType: String): Device2? {
        return DeviceModelRegistry.findModelByType(deviceType)?.let {
            // Unknown keys are skipped, and invalid values take property defaults instead of
            // failing the decode.
            Json {
                ignoreUnknownKeys = true
                coerceInputValues = true
            }.decodeFromString(it.serializer, data).update(roomUuid = roomUuid, roomName = roomName)
        }
    }
}
