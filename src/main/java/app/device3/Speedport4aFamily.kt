/*
 * Matches only the SPEED_PORT_SMART_4A model and labels that family "Speedport4a".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class Speedport4aFamily: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean = DeviceModel.SPEED_PORT_SMART_4A == model
    override val label: String
        get() = "Speedport4a"
}
