/*
 * Models a serializable light switch device whose current action comes from an explicit value or,
 * failing that, from the boolean state. The no-argument copy flips that action between the shared
 * ON and OFF actions. cloneDevice reproduces the device with the same parent. update replaces only
 * the fields passed as non-null. The tag list is fixed, so hasTag gives the same answer for every
 * instance.
 */
package app.lightswitch

import app.automation10.Device2
import app.automation10.DeviceAction2
import app.automation10.DeviceActionSerializer
import app.automation10.DeviceStatus
import app.automation10.DeviceStatusSerializer
import app.automation10.DeviceTag
import app.automation10.OnOffState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.meldalio.smarthome.shared.devices.definitions.lightswitch.LightSwitch")
data class LightSwitch(
    @SerialName("parent_uuid")
    override val parentUuid: String,
    override val name: String = "",
    @Serializable(with = DeviceStatusSerializer::class)
    override val status: DeviceStatus,
    @SerialName("batteryLow")
    override val batteryState: OnOffState = OnOffState.OFF,
    override val uuid: String,
    override val type: String,
    override val roomUuid: String = "",
    override val roomName: String = "",
    override val setupConfigUid: String = "",
    override val firmware: String = "",
    override val model: String = "",
    @Serializable(with = DeviceActionSerializer::class)
    val value: DeviceAction2? = null,
    val state: Boolean = false
): Device2 {

    // Kept out of the constructor, so copies always start with the default tags
    private val tags: List<DeviceTag> = listOf(
            DeviceTag.REMOTE_CONTROLLABLE,
            DeviceTag.SIMPLE_ACTION_RULE_DEVICE,
            DeviceTag.SIMPLE_ACTION_SCENE_DEVICE
        )

    fun getParent() = parentUuid

    override fun hasTag(tag: DeviceTag): Boolean = tags.contains(tag)

    /**
     * An explicit value wins; without one, state true gives ON and false gives OFF, so value null
     * with state false yields OFF.
     */
    override val action: DeviceAction2 get() = value ?: (if (state) LightSwitchActions.getOn() else LightSwitchActions.getOff() )

    /**
     * Toggles the derived action rather than value, so a switch with no value and state true comes
     * back with value OFF.
     */
    override fun copy(): LightSwitch = copy(value = LightSwitchActions.toggle(action = action))

    override fun cloneDevice(): LightSwitch = copy(parentUuid = getParent() )

    /**
     * A null argument keeps the current field, so passing null can never clear an existing value.
     */
    override fun update(name: String?, roomUuid: String?, roomName: String?, value: DeviceAction2?): LightSwitch =
        copy(
                name = name ?: this.name,
                roomUuid = roomUuid ?: this.roomUuid,
                roomName = roomName ?: this.roomName,
                value = value ?: this.value
            )
}
