package app.ui.devices

import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup

/**
 * Callers must handle a null name.
 */
interface DeviceNameResolver {
    /**
     * @return the parentName of device. null if no name could be found.
     */
    fun getParentName(parentDevice: DeviceGroup): String?
}
