package app.heating3

import app.heating.data.HeatingRepository
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils

/**
 * Class to calculate the current active level of the heating schedule and formatting it for text output
 */
class HeatingLevelFormatter(
    private val heatingCache: HeatingRepository,
    private val dateTimeUtils: DateTimeUtils
) {


    private fun findActiveTrigger(profileId: String, roomId: String): CachedHeatingTrigger? {
        val triggers = heatingCache.getHeatingTriggers(profileId, roomId)
        // Triggers are expected in schedule order. The first trigger still ahead of now marks the
        // boundary, and the one before it is the active one.
        for ((idx, t) in triggers.withIndex()) {
            if (isTriggerDue(t, dateTimeUtils.todayIndex, dateTimeUtils.currentTime)) {
                // If the first trigger is still ahead, the schedule wraps around, and the last
                // trigger of the week is active.
                return  if (idx < 1) triggers[triggers.size - 1] else triggers[idx - 1]
            }
        }
        // If every trigger has passed, the last one is still active. With no triggers the result
        // is null.
        return if (triggers.isNotEmpty()) triggers[triggers.size - 1] else null
    }


    private fun isTriggerDue(trigger: CachedHeatingTrigger, currentDay: Int, currentStringTime: String): Boolean {
        val triggerDay = trigger.day
        if(triggerDay > currentDay) {
            return true
        }
        if (triggerDay == currentDay) {
            val triggerTime = trigger.time
            // "HH:mm" becomes an integer HHmm, for example "07:30" becomes 730, so it can be
            // compared with trigger.time.
            val time = currentStringTime.replace(":", "").toInt()

            if (triggerTime.toInt() > time ) {
                return true
            }
        }
        return false
    }

    private fun resolveLevel(profileId: String, roomId: String): String {
        val trigger = findActiveTrigger(profileId, roomId)
        if (trigger != null) {
            // The default temperature stored for the trigger's mode overrides its own temperature.
            val refValue = trigger.temperatureMode?.let { heatingCache.values[it] }
            return refValue ?: trigger.temperature
        }

        return ""
    }



    fun getLevelText(roomId: String, profileId: String): String {
        var level = resolveLevel(profileId, roomId)
        if (level.isNotEmpty()) {
            val lastPoint = level.lastIndexOf('.')
            // Keeps one digit after the last dot, so "21.50" becomes "21.5". With no dot,
            // lastPoint is -1 and the level is kept whole, so "21" stays "21".
            if (lastPoint >= 0) {
                level = level.substring(0, lastPoint + 2)
            }
        }

        return level
    }
}
