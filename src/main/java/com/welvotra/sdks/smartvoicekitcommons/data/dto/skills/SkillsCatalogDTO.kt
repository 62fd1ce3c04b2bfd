/*
 * Gson-mapped wrapper whose skillCatalog key holds a nullable list of catalog items.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.skills

import com.google.gson.annotations.SerializedName

data class SkillsCatalogDTO(
    @SerializedName("skillCatalog")
    val skillCatalog: List<SkillCatalogItemDTO>? = null
)
