/*
 * Answers category questions about devices and device types by checking membership in the fixed
 * lists of DeviceTypeLists. The checks live in a named companion object, so Kotlin callers use
 * them without an instance.
 */
package app.automation.items

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Actionable
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

class DeviceTypeFilters {
    companion object DeviceTypeChecks {
        /** The checks under the name that Java callers read. */
        @JvmField
        val instance: DeviceTypeChecks = this

        // Controllable by its type, or an actionable device that is offered as an action.
        fun isControllable(device: DeviceModel): Boolean {
            // A device outside controllableTypes still counts when it implements Actionable and
            // its isAvailableAsAction flag is set.
            return DeviceTypeLists.controllableTypes
                .contains(device.type) || (device is Actionable && device.isAvailableAsAction)
        }

        fun isRemoteControlled(deviceType: DeviceType): Boolean {
            return DeviceTypeLists.remoteControlledTypes.contains(deviceType)
        }

        fun isLight(deviceType: DeviceType): Boolean {
            return DeviceTypeLists.lightTypes.contains(deviceType)
        }

        /**
         * Unlike the other checks this one takes the whole device and reads its type.
         */
        fun isLifx(device: DeviceModel): Boolean {
            return DeviceTypeLists.lifxTypes.contains(device.type)
        }

        fun isAppliance(deviceType: DeviceType): Boolean {
            return DeviceTypeLists.applianceTypes.contains(deviceType)
        }

        fun isSensor(deviceType: DeviceType): Boolean {
            return DeviceTypeLists.sensorTypes.contains(deviceType)
        }

        /**
         * Alarm-capable types include every appliance type, so a washing machine passes both this
         * check and isAppliance.
         */
        fun isAlarmCapable(deviceType: DeviceType): Boolean {
            return DeviceTypeLists.alarmCapableTypes.contains(deviceType)
        }
    }
}
