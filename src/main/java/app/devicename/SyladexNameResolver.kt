package app.devicename

import app.devicemenu.DeviceRepository
import app.ui.devices.DeviceNameResolver
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup
import de.meldalio.smarthome.android.data.remotecontrol.Syladex

class SyladexNameResolver(private val remoteControlManager: DeviceRepository):DeviceNameResolver {
    override fun getParentName(parentDevice: DeviceGroup): String? {
        // Only the first logic device decides whether the group counts as Syladex; an empty group
        // returns null without querying the repository.
        if (parentDevice.getSortedDevices().isNotEmpty()) {
            if (parentDevice.getSortedDevices().get(0).type == DeviceType.SYLADEX_DEVICE) {
                for (deviceModel in remoteControlManager.getDevicesOfParent(
                    parentDevice.getName()
                )) {
                    // Every device of the parent is cast to Syladex, so a non-Syladex member throws a
                    // ClassCastException.
                    val syladexDevice = deviceModel as Syladex
                    // The first coordinator found supplies the name; with no coordinator the
                    // result is null.
                    if (syladexDevice.getCoordinator()) {
                        return syladexDevice.functionalName
                    }
                }
            }
        }
        return null
    }

}
