/*
 * Describes carbon monoxide detectors with their own description and icon. It matches both the
 * CARBON_MONOXIDE device type and the CO alarm type, so either a device or an alarm state resolves
 * to this kind.
 */
package fenrevex

import de.meldalio.smarthomeb2c.alarm.AlarmState
import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class CarbonMonoxideKind : DeviceKind {
    override val description: Int
        get() = ResourceIds.StringIds.carbonMonoxideDescription
    override val icon: Int
        get() = ResourceIds.DrawableIds.carbonMonoxideIcon

    override fun matchesAlarmType(alarmType: AlarmState.AlarmType): Boolean {
        return alarmType === AlarmState.AlarmType.CO
    }

    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        return deviceType === DeviceType.CARBON_MONOXIDE
    }

    /**
     * The fixed code for this alarm kind, where the interface default is an empty string.
     */
    override fun getAlarmCode(): String {
        return "CO"
    }
}
