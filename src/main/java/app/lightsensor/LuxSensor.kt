package app.lightsensor

import de.meldalio.smarthome.shared.devices.core.BatteryLowStatus
import app.automation10.Device
import app.automation10.DeviceAction2
import app.automation10.DeviceStatus
import app.automation10.DeviceStatusSerializer
import app.automation10.DeviceTag
import app.lightswitch.LightSwitchActions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A serialized device with a fixed tag set. When decoding, name, battery, room, setup and state
 * fall back to defaults if missing. The parent UUID, status, uuid, type and value are required.
 */
@Serializable
@SerialName("de.meldalio.smarthome.shared.devices.definitions.luxmeter.LuxSensor")
data class LuxSensor(
    @SerialName("parent_uuid")
    private val parentUuid: String,
    @SerialName("name")
    private val name: String = "",
    @SerialName("status")
    @Serializable(with = DeviceStatusSerializer::class)
    private val status: DeviceStatus,
    @SerialName("batteryLow")
    private val batteryLow: BatteryLowStatus = BatteryLowStatus.OFF,
    @SerialName("uuid")
    private val uuid: String,
    @SerialName("type")
    private val type: String,
    @SerialName("roomUuid")
    private val roomUuid: String = "",
    @SerialName("roomName")
    private val roomName: String = "",
    @SerialName("setupConfigUid")
    private val setupConfigUid: String = "",
    @SerialName("state")
    private val state: Boolean = false,
    @SerialName("value")
    val value: Double
) : Device {

    // Declared in the body: serialized, but not part of equals, hashCode, toString or copy.
    @SerialName("tags")
    private val tags: List<DeviceTag> = listOf(DeviceTag.REMOTE_CONTROLLABLE, DeviceTag.TRIGGER)

    override fun getStatus(): DeviceStatus = status

    override fun hasTag(tag: DeviceTag): Boolean {
        return tags.contains(tag)
    }

    override fun getDevice(): LuxSensor = this

    override fun getUuid(): String = uuid

    override fun getParentUuid(): String = parentUuid

    override fun getBatteryLow(): BatteryLowStatus = batteryLow

    override fun getSetupConfigUid(): String = setupConfigUid

    override fun getRoomName(): String = roomName

    override fun getRoomUuid(): String = roomUuid

    override fun getType(): String = type

    override fun getName(): String = name

    /**
     * Always returns the light-switch on action, whatever the measured value.
     */
    override fun getAction(): DeviceAction2 = LightSwitchActions.on

    override fun update(
        name: String?,
        roomUuid: String?,
        roomName: String?,
        value: DeviceAction2?
    ): LuxSensor {
        // Only name, room UUID and room name change; each null argument keeps the current value.
        // The value argument is ignored, so the measured value stays as it is.
        return this.copy(
            name = name ?: getName(),
            roomUuid = roomUuid ?: getRoomUuid(),
            roomName = roomName ?: getRoomName()
        )

    }

    /**
     * The copy shares the same list and field references. The tags list is reset to its default,
     * because copy only carries constructor parameters.
     */
    override fun cloneDevice(): LuxSensor {
        return this.copy()
    }
}
