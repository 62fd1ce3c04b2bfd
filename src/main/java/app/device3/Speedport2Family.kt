/*
 * Matches only the SPEED_PORT_SMART_2 model and labels that family "Speedport2".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class Speedport2Family: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean = DeviceModel.SPEED_PORT_SMART_2 == model
    override val label: String
        get() = "Speedport2"
}
