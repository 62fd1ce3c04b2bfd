/*
 * Represents a lux sensor as an immutable, serializable Device2 whose reading is held in value.
 * Changes never mutate the object: update and cloneDevice both return new instances built through
 * the data-class copy. The tags list lives in the class body, so it is serialized but left out of
 * equality.
 */
package app.lightsensor

import app.automation10.Device2
import app.automation10.DeviceAction2
import app.automation10.DeviceStatus
import app.automation10.DeviceStatusSerializer
import app.automation10.DeviceTag
import app.automation10.OnOffState
import app.lightswitch.LightSwitchActions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName gives the serialized type name, independent of this package's class name.
 */
@Serializable
@SerialName("de.meldalio.smarthome.shared.devices.definitions.luxmeter.LuxSensor")
data class LuxSensor(
    @SerialName("parent_uuid")
    override val parentUuid: String,
    @SerialName("name")
    override val name: String = "",
    @SerialName("status")
    @Serializable(with = DeviceStatusSerializer::class)
    override val status: DeviceStatus,
    @SerialName("batteryLow")
    override val batteryState: OnOffState = OnOffState.OFF,
    @SerialName("uuid")
    override val uuid: String,
    @SerialName("type")
    override val type: String,
    @SerialName("roomUuid")
    override val roomUuid: String = "",
    @SerialName("roomName")
    override val roomName: String = "",
    @SerialName("setupConfigUid")
    override val setupConfigUid: String = "",
    override val firmware: String = "",
    override val model: String = "",
    @SerialName("state")
    private val state: Boolean = false,
    @SerialName("value")
    val value: Double
) : Device2 {

    // Declared in the body: serialized, but not part of equals, hashCode, toString or copy.
    @SerialName("tags")
    private val tags: List<DeviceTag> = listOf(DeviceTag.REMOTE_CONTROLLABLE, DeviceTag.TRIGGER)

    /**
     * With the default list, this is true only for REMOTE_CONTROLLABLE and TRIGGER.
     */
    override fun hasTag(tag: DeviceTag): Boolean {
        return tags.contains(tag)
    }

    fun getDevice(): LuxSensor = this

    /**
     * Evaluated on every access and always the light-switch "on" action, whatever state or value
     * holds.
     */
    override val action: DeviceAction2 get() = LightSwitchActions.getOn()

    /**
     * The value argument is unused, and a null argument keeps the current field, so update(null,
     * "r1", null, x) changes only roomUuid.
     */
    override fun update(
        name: String?,
        roomUuid: String?,
        roomName: String?,
        value: DeviceAction2?
    ): LuxSensor {
        // A copy re-runs the body initializer, so its tags are reset to the default list rather
        // than carried over.
        return this.copy(
            name = name ?: this.name,
            roomUuid = roomUuid ?: this.roomUuid,
            roomName = roomName ?: this.roomName
        )

    }

    /**
     * The action never changes, so the next-action copy carries the same fields.
     */
    override fun copy(): LuxSensor = copy(value = value)

    /**
     * Calls the no-argument copy override, producing an instance with the same constructor fields.
     */
    override fun cloneDevice(): LuxSensor {
        return this.copy()
    }
}
