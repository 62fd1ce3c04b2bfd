/*
 * Matches only the SPEED_PORT_PRO model and labels that family "SpeedportPro".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class SpeedportProFamily: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean = DeviceModel.SPEED_PORT_PRO == model
    override val label: String
        get() = "SpeedportPro"
}
