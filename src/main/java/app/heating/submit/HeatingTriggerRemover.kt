/*
 * Drops one trigger from its room's cached list for the profile, then submits the remaining list
 * for that room only; the returned Completable carries the submit result.
 */
package app.heating.submit

import app.heating.data.HeatingRepository
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import io.reactivex.Completable

class HeatingTriggerRemover(
    private val heatingCache: HeatingRepository,
    private val submitHeatingTriggers: HeatingTriggerSubmitter
) {

    fun removeTrigger(profileId: String, trigger: CachedHeatingTrigger): Completable {
        val triggers = heatingCache.getHeatingTriggers(profileId, trigger.getRoomId())
        triggers.remove(trigger)
        return submitHeatingTriggers.submit(profileId, listOf(trigger.getRoomId()), triggers)
    }
}
