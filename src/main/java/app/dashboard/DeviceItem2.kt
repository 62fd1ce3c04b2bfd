/*
 * Base for list entries; itemType picks the adapter layout for each entry.
 */
package app.dashboard

abstract class DeviceItem2 {
    abstract val itemType : ItemType

    enum class ItemType {
        SINGLE_DEVICE,
        MULTI_DEVICE,
        ROOM_HEADER
    }

}
