/*
 * List entry that shows a room title, always with type ROOM_HEADER.
 */
package app.dashboard

class RoomHeader : DeviceItem2() {
    override val itemType: ItemType
        get() = ItemType.ROOM_HEADER
    var title: String = String()
}
