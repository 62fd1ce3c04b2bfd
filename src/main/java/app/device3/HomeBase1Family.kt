/*
 * Reports whether a device model belongs to this family, accepting both HOME_BASE_1_V1 and
 * HOME_BASE_1_V2, and names the family "HomeBase1".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice

class HomeBase1Family : DeviceFamily {
    override fun matches(model: UpnpDevice.DeviceModel): Boolean {
        return when (model) {
            UpnpDevice.DeviceModel.HOME_BASE_1_V1, UpnpDevice.DeviceModel.HOME_BASE_1_V2 -> true
            else -> false
        }
    }

    override val label: String get() = "HomeBase1"
}
