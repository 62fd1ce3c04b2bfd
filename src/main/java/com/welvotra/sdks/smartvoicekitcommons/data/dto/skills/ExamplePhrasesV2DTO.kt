/*
 * Gson-mapped holder for a main phrase and its categorised example phrases; both fields may be
 * null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.skills

import com.google.gson.annotations.SerializedName

data class ExamplePhrasesV2DTO(
    @SerializedName("categories")
    val categories: List<ExamplePhrasesV2CategoryDTO>? = listOf(),
    @SerializedName("mainPhrase")
    val mainPhrase: String? = null
)
