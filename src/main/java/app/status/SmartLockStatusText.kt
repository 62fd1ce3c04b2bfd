/*
 * Chooses a smart-lock status line in priority order: a positive start time, then remaining time
 * while RUNNING, then a translated lock state with who acted last, then a positive elapsed time,
 * and finally a per-type fallback. GPS trackers fall back to the tracker state text, and other
 * types to their raw operation state.
 */
package app.status

import app.automation10.Translator
import app.automation10.formatDuration
import app.automation10.formatRemainingTime
import app.command.DeviceKeys
import app.command.Item

class SmartLockStatusText(
    translator: Translator
) : BaseStatusText(translator) {

    /**
     * This is built once from the same translator and reused for every GPS tracker fallback.
     */
    private val gpsText = GpsTrackerTextFormatter(translator)

    fun describe(item: Item): String {
        val startTime = item.getValue(DeviceKeys.startTimeKey)
        startTime?.takeIf { it > 0 }?.let {
            return format("wg_starting_time", it.formatDuration(getTranslator()))
        }

        val state = item.getValue(DeviceKeys.genericDeviceStateKey)
        if (state != null) {
            // A RUNNING device without a positive remaining time continues to the checks below.
            if ("RUNNING" == state) {
                val remaining = item.getValue(DeviceKeys.remainingTimeKey)
                remaining?.takeIf { it > 0 }?.let {
                    return format("wg_time_left", it.formatRemainingTime(getTranslator()))
                }
            }

            if (state in listOf("UNLOCKING", "UNLOCKED", "LOCKING", "LOCKED", "ATTENTION", "OPEN", "CLOSED")) {
                val lastUser = item.getValue(DeviceKeys.lastActionUserKey)
                // The user phrase, led by a space, is passed as the argument of the lock-state
                // key. With no last user or no match in the list, the argument is empty.
                val userListText = lastUser?.let {
                    val userList = item.getValue(DeviceKeys.genericUserListKey)
                    userList?.get(it)?.let { user ->
                        " ${format("smart_lock_rc_by", user)}"
                    }
                }.orEmpty()
                return format("smart_lock_rc_${toLower(state)}", userListText)
            }
        }

        val elapsed = item.getValue(DeviceKeys.elapsedTimeKey)
        elapsed?.takeIf { it > 0 }?.let {
            return format("wg_lapsed_time", it.formatRemainingTime(getTranslator()))
        }

        return when {
            item.type == "doorLock" || item.type == "doorSensor" -> format("smart_lock_rc_unknown")
            // The type is compared to "gpsTracker" ignoring case.
            item.type.equals("gpsTracker", ignoreCase = true) -> gpsText.stateText(item)
            else -> item.getValue(DeviceKeys.operationStateKey).orEmpty()
        }
    }
}
