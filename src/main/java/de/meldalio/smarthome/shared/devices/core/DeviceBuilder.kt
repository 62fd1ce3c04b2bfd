package de.meldalio.smarthome.shared.devices.core

import kotlinx.serialization.json.Json

object DeviceBuilder {
    fun buildDevice(data: String, roomUuid: String, roomName: String, deviceType: String): DeviceUpdate? {
        DeviceModel.findByType(deviceType)?.let {
            // Unknown keys are skipped and lenient parsing is used; the decoded value is cast to
            // DeviceUpdate, so a schema yielding another type throws.
            return (Json { ignoreUnknownKeys = true;isLenient=true }.decodeFromString(it.schema, data) as DeviceUpdate)
                .withRoom(roomUuid = roomUuid, roomName = roomName)
        }
        // An unrecognised deviceType yields null rather than an exception.
        return null
    }

}
