/*
 * Checks a proposed profile name against the profiles in the repository. It compares display
 * names, so the localized Auto and Away labels count as taken even though the stored names differ.
 */
package app.heating.profile2

import android.content.Context
import app.heating.data.HeatingProfile2
import app.heating.data.HeatingRepository
import app.resources.ResourceIds

class ProfileNameValidator(
    private val heatingCache: HeatingRepository,
    private val context: Context
) {

    /**
     * Only the candidate is trimmed before the lookup, so " Eco " counts as a duplicate of a
     * stored "Eco".
     */
    private fun isNameTaken(name: String): Boolean = heatingCache.profilesOrdered.map { it.displayName() }.let { names ->
        names.isNotEmpty() && name.trim() in names
    }

    fun validateName(name: String): ProfileNameValidationResult = when {
        name.isEmpty() -> ProfileNameValidationResult.EMPTY
        isNameTaken(name) -> ProfileNameValidationResult.DUPLICATE
        else -> ProfileNameValidationResult.VALID
    }

    private fun HeatingProfile2.displayName(): String = when {
        isAuto -> context.getString(ResourceIds.heatingProfileNameAuto)
        isAway -> context.getString(ResourceIds.heatingProfileNameAway)
        else -> name
    }
}
