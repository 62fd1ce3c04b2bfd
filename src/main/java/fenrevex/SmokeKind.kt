/*
 * Describes smoke detectors. It links the SMOKE_DETECTOR device type and the SMOKE alarm type to a
 * smoke description and icon, so either lookup yields this kind.
 */
package fenrevex

import de.meldalio.smarthomeb2c.alarm.AlarmState
import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class SmokeKind : DeviceKind {
    override val description: Int
        get() = ResourceIds.StringIds.smokeDescription
    override val icon: Int
        get() = ResourceIds.DrawableIds.smokeIcon

    override fun matchesAlarmType(alarmType: AlarmState.AlarmType): Boolean {
        return alarmType === AlarmState.AlarmType.SMOKE
    }

    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        return deviceType === DeviceType.SMOKE_DETECTOR
    }

    /**
     * Fixed alarm code that replaces the interface's empty default.
     */
    override fun getAlarmCode(): String {
        return "SMOKE"
    }
}
