package app.heating.submit

import app.heating.data.HeatingRepository
import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger
import io.reactivex.Completable

class HeatingTriggerAdder(
    private val heatingCache: HeatingRepository,
    private val submitHeatingTriggers: HeatingTriggerSubmitter
) {

    /**
     * Puts the trigger, as a slot of the profile, into its room's list in place of the replaced slot
     * (an edited one as it was loaded; by default a slot of the same day and time) and submits the
     * full room list.
     */
    fun addTrigger(profileId: String, trigger: CachedHeatingTrigger, replaced: CachedHeatingTrigger = trigger): Completable {
        val triggers = heatingCache.getHeatingTriggers(profileId, trigger.getRoomId())
        triggers.remove(replaced)
        trigger.setProfileId(profileId) // a slot added in the week list comes with a new profile's placeholder id
        triggers.add(trigger)
        return submitHeatingTriggers.submit(profileId, listOf(trigger.getRoomId()), triggers)
    }
}
