/*
 * Response model for a kit action; Gson reads the JSON key kit_name into kitName.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

import com.google.gson.annotations.SerializedName

data class SkillUseKitDTO(
    @SerializedName("kit_name")
    val kitName: String? = null,
    var action: String? = null,
    var parameters: UseKitParametersDTO? = null,
)
