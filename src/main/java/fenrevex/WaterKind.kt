/*
 * Describes water detectors. The WATER_DETECTOR device type and the WET alarm type map to the
 * water description and icon.
 */
package fenrevex

import de.meldalio.smarthomeb2c.alarm.AlarmState
import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType

class WaterKind : DeviceKind {
    override val description: Int
        get() = ResourceIds.StringIds.waterDescription
    override val icon: Int
        get() = ResourceIds.DrawableIds.waterIcon

    override fun matchesAlarmType(alarmType: AlarmState.AlarmType): Boolean {
        return alarmType === AlarmState.AlarmType.WET
    }

    override fun matchesDeviceType(deviceType: DeviceType): Boolean {
        return deviceType === DeviceType.WATER_DETECTOR
    }

    /**
     * The alarm code is "WATER" even though the matched alarm type is named WET.
     */
    override fun getAlarmCode(): String {
        return "WATER"
    }

}
