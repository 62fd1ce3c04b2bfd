/*
 * Classifies a profile ID by looking it up in the heating repository; the three constants are the
 * only results.
 */
package app.heating.profile2

import app.heating.data.HeatingRepository

const val PROFILE_TYPE_DEFAULT_PROFILE = "defaultProfile"
const val PROFILE_TYPE_ACTIVE_PROFILE = "activeProfile"
const val PROFILE_TYPE_PROFILE = "profile"

class HeatingProfileTypeResolver(private val heatingCache: HeatingRepository) {

    private fun isActiveProfile(profileId: String?): Boolean = heatingCache.findProfile(profileId)?.isActive ?: false

    private fun isDefaultProfile(profileId: String?): Boolean = heatingCache.findProfile(profileId)?.isAutoOrAway ?: false

    /**
     * Order matters: an active AUTO or AWAY profile resolves as default, and an unknown or null ID
     * resolves as a plain profile.
     */
    fun resolveType(profileId: String?): String = when {
        isDefaultProfile(profileId) -> PROFILE_TYPE_DEFAULT_PROFILE
        isActiveProfile(profileId) -> PROFILE_TYPE_ACTIVE_PROFILE
        else -> PROFILE_TYPE_PROFILE
    }
}
