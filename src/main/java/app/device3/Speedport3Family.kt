/*
 * Matches only the SPEED_PORT_SMART_3 model and labels that family "Speedport3".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class Speedport3Family: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean = DeviceModel.SPEED_PORT_SMART_3 == model
    override val label: String
        get() = "Speedport3"
}
