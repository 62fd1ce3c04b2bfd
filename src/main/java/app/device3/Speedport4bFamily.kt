/*
 * Matches only the SPEED_PORT_SMART_4B model and labels that family "Speedport4b".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class Speedport4bFamily: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean = DeviceModel.SPEED_PORT_SMART_4B == model
    override val label: String
        get() = "Speedport4b"
}
