/*
 * Matches only the SPEED_PORT_PRO_PLUS model and labels that family "SpeedportProPlus".
 */
package app.device3

import de.meldalio.speedport.UpnpDevice.DeviceModel

class SpeedportProPlusFamily: DeviceFamily {
    override fun matches(model: DeviceModel): Boolean = DeviceModel.SPEED_PORT_PRO_PLUS == model
    override val label: String
        get() = "SpeedportProPlus"
}
