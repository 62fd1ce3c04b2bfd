/*
 * Contract each device kind fulfils. It matches device types and alarm types and supplies display
 * resource ids. Only the device-type match and the two resource ids must be implemented; the other
 * members fall back to defaults.
 */
package fenrevex

import de.meldalio.smarthomeb2c.alarm.AlarmState
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

interface DeviceKind {
    fun matchesAlarmType(alarmType: AlarmState.AlarmType) = false
    fun matchesDeviceType(deviceType: DeviceType): Boolean
    /**
     * By default the model name is the model's own name.
     */
    fun getModelName(deviceModel: DeviceModel): String = deviceModel.name
    fun getAlarmCode(): String = ""

    val description: Int

    val icon: Int
}
