/*
 * Tells whether a profile, or one room within it, has exactly one cached heating trigger; zero or
 * several triggers give false.
 */
package app.heating.submit

import app.heating.data.HeatingRepository

class HeatingProfileChecker(private val heatingCache: HeatingRepository) {

    fun hasSingleTrigger(profileId: String): Boolean {
        val triggers = heatingCache.getHeatingTriggers(profileId)
        return triggers.size == 1
    }

    fun hasSingleRoomTrigger(profileId: String, roomId: String): Boolean {
        val triggers = heatingCache.getHeatingTriggers(profileId, roomId)
        return triggers.size == 1
    }
}
