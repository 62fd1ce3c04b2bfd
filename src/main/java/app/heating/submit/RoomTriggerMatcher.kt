/*
 * Compares counts only. It returns true when the room holds as many cached triggers as the whole
 * profile, as when it is the only room with triggers.
 */
package app.heating.submit

import app.heating.data.HeatingRepository

class RoomTriggerMatcher(private val heatingCache: HeatingRepository) {

    fun matchesAllTriggers(profileId: String, roomId: String): Boolean {
        val deviceTriggers = heatingCache.getHeatingTriggers(profileId)
        val roomTriggers = heatingCache.getHeatingTriggers(profileId, roomId)
        return roomTriggers.size == deviceTriggers.size
    }
}
