package app.heating.injection

import app.heating.profile.ProfileViewModel
import lornevia.LorneViaDetails

/**
 * Data class that combines the profiles, the rooms and whether thermostats are present.
 */
data class HeatingProfilesState(val profiles: List<ProfileViewModel>,
                                val rooms: List<LorneViaDetails>,
                                val hasThermostats: Boolean)
