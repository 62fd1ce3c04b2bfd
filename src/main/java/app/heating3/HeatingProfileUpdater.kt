/*
 * Marks one cached heating profile as active. applyProfile maps the id through resolveProfileId,
 * then sets each profile active only when its id matches. Every other profile is set inactive.
 */
package app.heating3

import app.heating.data.HeatingRepository
import de.meldalio.smarthomeb2c.arrival.HomePresence
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi

/**
 * Class to inactivate all current selected profiles and activate the selected one
 */
class HeatingProfileUpdater(
    private val homeStateManager: HomeStateApi,
    private val homePresence: HomePresence,
    private val heatingCache: HeatingRepository
) {

    private fun resolveProfileId(profileId: String): String {
        // The id "ON" is replaced by the home state's away or home mode id, chosen by presence;
        // any other id is used as given.
        return if ("ON" != profileId) {
            profileId
        } else {
            if (homePresence.isAway) homeStateManager.heatingModeAway!! else homeStateManager.heatingModeHome!!
        }
    }

    fun applyProfile(profileId: String) {
        val profiles = heatingCache.profilesOrdered
        val realId = resolveProfileId(profileId)
        for (p in profiles) {
            p.setActive(p.id == realId)
        }

    }
}
