package app.heating.submit

import app.heating.data.HeatingRepository
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import io.reactivex.Completable

class HeatingTriggerAdder(
    private val heatingCache: HeatingRepository,
    private val submitHeatingTriggers: HeatingTriggerSubmitter
) {

    /**
     * Appends the trigger to its room's list and submits the full room list.
     */
    fun addTrigger(profileId: String, trigger: CachedHeatingTrigger): Completable {
        val triggers = heatingCache.getHeatingTriggers(profileId, trigger.getRoomId())
        triggers.add(trigger)
        return submitHeatingTriggers.submit(profileId, listOf(trigger.getRoomId()), triggers)
    }
}
