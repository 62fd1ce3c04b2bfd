package fenrevex

import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class SirenKind : DeviceKind {
    override val description: Int
        get() = ResourceIds.StringIds.soundDescription
    override val icon: Int
        get() = ResourceIds.DrawableIds.sirenIcon

    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        // Shares the sound description with SyladexKind; only the icon differs.
        return deviceType === DeviceType.SIRENE
    }

}
