/*
 * Chooses one status line for a program-driven device from checks in a fixed priority. A positive
 * start time, remaining time, then elapsed time is each translated with its duration. Next, an ON
 * device with no active value asks for a program to be selected. Otherwise the device state picks
 * a translated message. The first matching case returns, so earlier checks hide later ones.
 */
package app.status

import app.automation10.Translator
import app.automation10.formatDuration
import app.automation10.formatRemainingTime
import app.command.DeviceKeys
import app.command.Item

class ProgramStatusText(
    translator: Translator
) : BaseStatusText(translator) {

    fun describe(item: Item): String {
        item.getValue(DeviceKeys.startTimeKey)?.takeIf { it > 0 }?.let {
            return format("wg_starting_time", it.formatDuration(getTranslator()))
        }

        item.getValue(DeviceKeys.remainingTimeKey)?.takeIf { it > 0 }?.let {
            return format("wg_time_left", it.formatRemainingTime(getTranslator()))
        }

        item.getValue(DeviceKeys.elapsedTimeKey)?.takeIf { it > 0 }?.let {
            return format("wg_lapsed_time", it.formatRemainingTime(getTranslator()))
        }

        val active = item.getValue(DeviceKeys.activeKey)
        // This is only reached when none of the three times is positive.
        if (active == null && item.getValue(DeviceKeys.genericDeviceStateKey) == "ON") {
            return format("wg_select_program")
        }

        val state = item.getValue(DeviceKeys.genericDeviceStateKey)
        return when (state) {
            "LOCKED", "UNLOCKING", "UNLOCKED", "LOCKING" -> {
                // For lock states the text is only who acted last, looked up in the user list by
                // the last user key. A missing user or list gives empty text rather than a lock
                // state name.
                val lastUser = item.getValue(DeviceKeys.lastActionUserKey)
                val userListText = lastUser?.let {
                    val userList = item.getValue(DeviceKeys.genericUserListKey)
                    userList?.get(it)?.let { user ->
                        format("smart_lock_rc_by", user)
                    }
                }.orEmpty()
                "" + userListText
            }

            "ATTENTION" -> format("smart_lock_rc_attention_info")
            "ACTION_REQUIRED" -> format("wg_action_required")
            "OFF" -> format("wg_off")
            "ERROR" -> format("wg_error")
            else -> ""
        }
    }
}
