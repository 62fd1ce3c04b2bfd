/*
 * Declares a contract that maps a list of device models to another list.
 */
package app.remote.scene

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

interface DeviceModelConverter {
    fun convertDeviceModels(deviceModels: List<DeviceModel>): List<DeviceModel>
}
