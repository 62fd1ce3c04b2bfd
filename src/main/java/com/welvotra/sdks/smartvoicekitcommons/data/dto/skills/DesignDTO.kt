/*
 * Describes visual styling as a background color, a gradient color and a background image URL,
 * each nullable and defaulting to null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.skills

import com.google.gson.annotations.SerializedName

data class DesignDTO(
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,

    @SerializedName("gradientBackgroundColor")
    val gradientBackgroundColor: String? = null,

    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String? = null
)
