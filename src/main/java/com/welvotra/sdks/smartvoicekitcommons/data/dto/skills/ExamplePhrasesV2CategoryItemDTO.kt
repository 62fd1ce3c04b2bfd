/*
 * Describes one example phrase entry by its text, icon URL, type and direction, all nullable
 * strings that default to null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.skills

import com.google.gson.annotations.SerializedName

data class ExamplePhrasesV2CategoryItemDTO(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("iconUrl")
    val iconUrl: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("direction")
    val direction: String? = null
)
