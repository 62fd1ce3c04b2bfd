/*
 * Maps SYLADEX_DEVICE to the sound description and a syladex icon. Alarm lookups use the defaults,
 * so no alarm type matches.
 */
package fenrevex

import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class SyladexKind : DeviceKind {
    override val description: Int
        get() = ResourceIds.StringIds.soundDescription
    override val icon: Int
        get() = ResourceIds.DrawableIds.syladexIcon


    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        return deviceType === DeviceType.SYLADEX_DEVICE
    }

}
