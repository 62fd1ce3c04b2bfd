/*
 * Matches only the SPEED_PORT_SMART_4_PLUS model and labels that family "Speedport4Plus".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class Speedport4PlusFamily: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean = DeviceModel.SPEED_PORT_SMART_4_PLUS == model
    override val label: String
        get() = "Speedport4Plus"
}
