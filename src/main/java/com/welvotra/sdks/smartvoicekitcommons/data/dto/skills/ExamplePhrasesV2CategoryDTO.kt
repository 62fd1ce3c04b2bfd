/*
 * Groups example phrase items under one category name; both fields are nullable, and items
 * defaults to an empty list.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.skills

import com.google.gson.annotations.SerializedName

data class ExamplePhrasesV2CategoryDTO(
    @SerializedName("category")
    val category: String? = null,

    @SerializedName("items")
    val items: List<ExamplePhrasesV2CategoryItemDTO>? = emptyList()
)
