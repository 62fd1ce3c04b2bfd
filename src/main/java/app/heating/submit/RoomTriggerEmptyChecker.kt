/*
 * Returns true when the cache holds no triggers of the profile for the given room.
 */
package app.heating.submit

import app.heating.data.HeatingRepository

class RoomTriggerEmptyChecker(private val heatingCache: HeatingRepository) {

    fun hasNoRoomTriggers(profileId: String, roomId: String): Boolean {
        val triggers = heatingCache.getHeatingTriggers(profileId, roomId)
        return triggers.isEmpty()
    }
}
