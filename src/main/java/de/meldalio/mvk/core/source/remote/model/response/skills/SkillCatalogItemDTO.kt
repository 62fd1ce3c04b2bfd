/*
 * Describes one skill catalog entry: its id and two content blocks, one read from "tenantContent"
 * and one from "content".
 */
package de.meldalio.mvk.core.source.remote.model.response.skills

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkillCatalogItemDTO(
    @SerializedName("skillId")
    val skillId: String? = null,
    @SerializedName("tenantContent")
    val tenantContent: ContentDTO? = null,
    @SerializedName("content")
    val content: ContentDTO? = null,
)
