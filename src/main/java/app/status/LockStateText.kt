/*
 * Picks one status string for a lock-like item. A raw operation state comes first. A known device
 * state is then translated under the smart-lock or GPS-tracker key family. Door locks, door
 * sensors and GPS trackers otherwise fall back to a translated unknown message.
 */
package app.status

import app.automation10.Translator
import app.command.DeviceKeys
import app.command.Item

class LockStateText(
    translator: Translator
) : BaseStatusText(translator) {

    fun describe(item: Item): String {
        val operationState = item.getValue(DeviceKeys.operationStateKey)
        if (operationState != null) {
            return operationState
        }

        val state = item.getValue(DeviceKeys.genericDeviceStateKey)
        if (state != null) {
            if (state in listOf("UNLOCKING", "UNLOCKED", "LOCKING", "LOCKED", "ATTENTION", "OPEN", "CLOSED")) {
                return format("smart_lock_rc_${toLower(state)}", "")
            }
            if (state in listOf("UNKNOWN", "NO_EVENT", "LEAVE", "ENTER", "NO_ZONE", "NO_GPS", "SLEEPING", "OFF")) {
                return format("gps_tracker_state_${toLower(state)}", "")
            }
        }

        // Other item types get empty text.
        return if (item.type == "doorLock" || item.type == "doorSensor" || "gpsTracker".equals(item.type, ignoreCase = true)) {
            format("smart_lock_rc_unknown")
        } else {
            ""
        }
    }
}
