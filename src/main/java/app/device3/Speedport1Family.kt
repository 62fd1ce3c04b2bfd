/*
 * Matches only the SPEED_PORT_SMART model and labels that family "Speedport1".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class Speedport1Family: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean = DeviceModel.SPEED_PORT_SMART == model
    override val label: String
        get() = "Speedport1"
}
