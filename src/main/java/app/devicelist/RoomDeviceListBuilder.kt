/*
 * Builds the flat adapter list for a device-selection screen. An optional services section comes
 * first. Then, for each scene in the registry that has devices of the requested types, it adds a
 * header followed by one row per device whose roomId equals that scene's uuid. Rows are marked
 * selected when their device uuid appears in selectedDevices.
 */
package app.devicelist

import android.content.Context
import app.prinotia.list.PrinoTiaAdapterItem
import app.prinotia.list.HeaderItem
import app.prinotia.list.ListItem
import app.resources.ResourceIds2
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry

class RoomDeviceListBuilder(
    private val context: Context,
    private val remoteControlCache: DeviceRegistry
) {

    fun buildSelectionList(
        deviceTypes: List<DeviceType>,
        selectedDevices: List<String>,
        isMobileWarningEnabled: Boolean? = null
    ): List<PrinoTiaAdapterItem> {
        val itemList = mutableListOf<PrinoTiaAdapterItem>()
        val scenes = remoteControlCache.allScenes
        val devices = remoteControlCache.getDevicesByTypes(deviceTypes)

        // Null leaves out the whole services section; true or false shows it and sets the toggle
        // row's selection.
        if (isMobileWarningEnabled != null) {
            val mobileWarningHeaderItem = HeaderItem(
                "servicesGroupID",
                context.getString(ResourceIds2.care_alarm_settings_services)
            )
            itemList.add(PrinoTiaAdapterItem(listItem = null, header = mobileWarningHeaderItem, isSelected = false))
            // The toggle row carries no device and shares the group id "servicesGroupID" with its
            // header, which is how it is tied to that section.
            val mobileWarningListItem = ListItem(null, isMobileWarningEnabled, "servicesGroupID")
            itemList.add(PrinoTiaAdapterItem(listItem = mobileWarningListItem, header = null, isSelected = isMobileWarningEnabled))
        }

        scenes.forEach { scene ->
            if (hasDevicesInRoom(scene.uuid, deviceTypes)) {
                val header = HeaderItem(scene.uuid, scene.name)
                itemList.add(PrinoTiaAdapterItem(listItem = null, header = header, isSelected = false))
                devices.forEach { device ->
                    if (device.roomId == scene.uuid) {
                        val item = ListItem(device, null, scene.uuid)
                        // For example, with selectedDevices ["a"], device "a" is checked and any
                        // other device in the room is not.
                        val isChecked = selectedDevices.contains(device.uuid)
                        itemList.add(PrinoTiaAdapterItem(listItem = item, header = null, isSelected = isChecked))
                    }
                }
            }
        }
        return itemList
    }

    /**
     * True when the registry holds at least one device of the given types whose room is roomId.
     */
    private fun hasDevicesInRoom(roomId: String, deviceTypes: List<DeviceType>): Boolean {
        return remoteControlCache.getDevicesByRoomAndTypes(roomId, deviceTypes).isNotEmpty()
    }
}
