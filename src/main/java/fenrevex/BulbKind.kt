/*
 * Maps bulb-like device types to the light description and bulb icon. Alarm matching and alarm
 * code keep the interface defaults, so no alarm type selects this kind.
 */
package fenrevex

import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class BulbKind : DeviceKind {
    override val description: Int
        get() = ResourceIds.StringIds.lightDescription
    override val icon: Int
        get() = ResourceIds.DrawableIds.bulbIcon

    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        // Light switches match this kind too, so they show the bulb icon. TUNABLE_WHITE_COLOR_BULB
        // is not matched here.
        return deviceType === DeviceType.BULB_DEVICE || deviceType === DeviceType.TUNABLE_WHITE_BULB || deviceType === DeviceType.LIGHT_SWITCH
    }

}
