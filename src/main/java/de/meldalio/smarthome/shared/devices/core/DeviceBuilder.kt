package de.meldalio.smarthome.shared.devices.core

import app.automation10.Device2
import app.automation10.DeviceModelRegistry
import kotlinx.serialization.json.Json

object DeviceBuilder {
    fun buildDevice(data: String, roomUuid: String, roomName: String, deviceType: String): Device2? {
        DeviceModelRegistry.findModelByType(deviceType)?.let {
            // Unknown keys are skipped and lenient parsing is used; the decoded value is cast to
            // Device2, so a schema yielding another type throws.
            return (Json { ignoreUnknownKeys = true;isLenient=true }.decodeFromString(it.serializer, data) as Device2)
                .update(roomUuid = roomUuid, roomName = roomName)
        }
        // An unrecognised deviceType yields null rather than an exception.
        return null
    }

}
