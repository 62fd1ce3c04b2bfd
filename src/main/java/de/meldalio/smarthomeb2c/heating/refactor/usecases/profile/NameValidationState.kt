package de.meldalio.smarthomeb2c.heating.refactor.usecases.profile

import androidx.annotation.StringRes
import de.meldalio.smarthomeb2c.R

/**
 * Enum class for name validation (actual resource ID is needed)
 */
enum class NameValidationState(@StringRes private val resId: Int) {

    /** If valid. */
    VALID(R.string.empty),

    /** If name is empty. */
    EMPTY(R.string.scene_error_empty_name),

    /** If name is duplicate. */
    DUPLICATE(R.string.scene_error_duplicate_name),

    /**
     * Used when the name could not be saved through the plugin, as opposed to a local check
     * failing.
     */
    PLUGIN_ERROR(R.string.heating_profile_name_fail);

    /**
     * Every state, VALID included, maps to a string resource, so callers can always resolve a text
     * without a null check.
     */
    @StringRes
    val errorResourceId: Int = resId
}
