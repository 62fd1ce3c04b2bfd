/*
 * Named group of device rows, shown as one list entry and single-device by default.
 */
package app.dashboard

class DeviceGroup(
    private val parentId: String,
    val name: String
) : DeviceItem2() {
    val devices: MutableList<DeviceRow> = mutableListOf()
    override var itemType: DeviceItem2.ItemType = DeviceItem2.ItemType.SINGLE_DEVICE
}
