/*
 * Deletes a heating profile. When the resolver reports the profile as active, heating is first
 * switched to AWAY or AUTO according to home presence. A null ID only logs a warning and
 * completes.
 */
package app.heating.profile2

import app.heating3.HeatingProfileActivator
import de.meldalio.smarthomeb2c.arrival.HomePresence
import io.reactivex.Completable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DeleteHeatingProfileUseCase(
    private val getProfileType: HeatingProfileTypeResolver,
    private val heatingModeEditor: HeatingProfileActivator,
    private val deleteHeatingProfile: HeatingProfileRemover,
    private val homePresence: HomePresence
) {

    private val logger: Logger = LoggerFactory.getLogger(DeleteHeatingProfileUseCase::class.java)

    // an active profile is replaced by the presence based profile before it is deleted
    fun deleteProfile(profileId: String?): Completable = profileId?.let {
        when {
            // resolveType runs as soon as deleteProfile is called. andThen starts the remove only
            // after activation completes, so a failed activation leaves the profile in place.
            PROFILE_TYPE_ACTIVE_PROFILE == getProfileType.resolveType(profileId) -> setPresenceMode().andThen(deleteHeatingProfile.remove(it))
            else -> deleteHeatingProfile.remove(it)
        }
    } ?: run {
        logger.warn("Missing heating profile ID to delete")
        Completable.complete()
    }

    private fun setPresenceMode(): Completable =
        heatingModeEditor.activateProfile(if (homePresence.isAway()) "AWAY" else "AUTO")
}
