/*
 * Maps the DIMMER device type to the shared light description and a dimmer-specific icon. No alarm
 * type matches.
 */
package fenrevex

import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class DimmerKind : DeviceKind {
    override val description: Int
        get() = ResourceIds.StringIds.lightDescription

    override val icon: Int
        get() = ResourceIds.DrawableIds.dimmerIcon

    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        return deviceType === DeviceType.DIMMER
    }

}
