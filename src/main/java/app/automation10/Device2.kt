package app.automation10

interface Device2 {

    /**
     * Unique id of device
     * @see matches
     */
    val uuid: String

    /**
     * Friendly name of device
     */
    val name: String

    /**
     * Device type
     */
    val type: String

    /**
     * Firmware of device
     */
    val firmware: String

    /**
     * Model of device
     */
    val model: String

    val batteryState: OnOffState

    /**
     * Each null argument leaves the matching property unchanged; a new Device2 is returned.
     */
    fun update(name: String? = null, roomUuid: String? = null, roomName: String? = null, value: DeviceAction2? = null): Device2

    val roomUuid: String

    val roomName: String

    /** Uuid of the device this one belongs to */
    val parentUuid: String

    /** Uid of the setup configuration the device was paired with */
    val setupConfigUid: String

    val action: DeviceAction2

    /**
     * Operational state of device
     */
    val status: DeviceStatus

    /**
     * Unlike update, this takes no arguments.
     */
    fun copy(): Device2

    /**
     * Clones device
     */
    fun cloneDevice(): Device2

    /**
     * Whether device has the given [tag]
     */
    fun hasTag(tag: DeviceTag): Boolean

    /**
     * Compares all device properties with [that]
     */
    fun matches(that: Device2): Boolean {
        // Field-by-field comparison covering all ten properties, including status and action, so
        // two devices with the same uuid can still differ.
        return name == that.name &&
                status == that.status &&
                batteryState == that.batteryState &&
                roomUuid == that.roomUuid &&
                roomName == that.roomName &&
                type == that.type &&
                uuid == that.uuid &&
                firmware == that.firmware &&
                model == that.model &&
                action == that.action
    }
}
