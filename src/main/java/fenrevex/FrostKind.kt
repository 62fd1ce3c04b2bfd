/*
 * Describes frost sensors. It pairs the FROST_SENSOR device type and the FROST alarm type with a
 * frost description and icon, so devices and alarms resolve to the same kind.
 */
package fenrevex

import de.meldalio.smarthomeb2c.alarm.AlarmState
import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class FrostKind : DeviceKind {
    override val description: Int
        get() = ResourceIds.StringIds.frostDescription
    override val icon: Int
        get() = ResourceIds.DrawableIds.frostIcon

    override fun matchesAlarmType(alarmType: AlarmState.AlarmType): Boolean {
        return alarmType === AlarmState.AlarmType.FROST
    }

    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        return deviceType === DeviceType.FROST_SENSOR
    }

    /**
     * Fixed alarm code that replaces the interface's empty default.
     */
    override fun getAlarmCode(): String {
        return "FROST"
    }
}
