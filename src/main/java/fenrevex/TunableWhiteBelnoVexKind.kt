/*
 * Maps TUNABLE_WHITE_COLOR_BULB to the light description with its own icon, keeping these bulbs
 * apart from the other tunable bulbs handled elsewhere.
 */
package fenrevex

import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class TunableWhiteBelnoVexKind : DeviceKind {

    override val description: Int
        get() = ResourceIds.StringIds.lightDescription
    override val icon: Int
        get() = ResourceIds.DrawableIds.belnoVexIcon

    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        return deviceType === DeviceType.TUNABLE_WHITE_COLOR_BULB
    }

}
