/*
 * Gson-mapped catalog entry holding a skill id plus two optional ContentDTO blocks, tenantContent
 * and content.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.skills

import com.google.gson.annotations.SerializedName

data class SkillCatalogItemDTO(
    @SerializedName("skillId")
    val skillId: String? = null,
    @SerializedName("tenantContent")
    val tenantContent: ContentDTO? = null,
    @SerializedName("content")
    val content: ContentDTO? = null
)
