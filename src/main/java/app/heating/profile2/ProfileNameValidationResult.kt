/*
 * Profile name validation outcomes, each carrying a string resource to show; VALID points to a
 * success label and PLUGIN_ERROR to a generic error.
 */
package app.heating.profile2

import app.resources.ResourceIds

enum class ProfileNameValidationResult(private val resId: Int) {
    VALID(ResourceIds.commonLabelSuccess),
    EMPTY(ResourceIds.heatingProfileNameEmptyInfo),
    DUPLICATE(ResourceIds.heatingProfileNameDuplicateInfo),
    PLUGIN_ERROR(ResourceIds.commonErrorGeneric);

    val errorResourceId: Int = resId
}
