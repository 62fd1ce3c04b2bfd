/*
 * Gson reads the JSON key use_kit into the useKit property.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

import com.google.gson.annotations.SerializedName

data class SkillDataDTO(
    @SerializedName("use_kit") val useKit: SkillUseKitDTO? = null
)
