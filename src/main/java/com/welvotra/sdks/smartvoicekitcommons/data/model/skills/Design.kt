/*
 * Carries a skill's background styling (solid color, gradient color and image URL), copied from
 * its DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.DesignDTO

data class Design(
    val backgroundColor: String? = null,
    val gradientBackgroundColor: String? = null,
    val backgroundImageUrl: String? = null
) {
    /**
     * A null dto yields all-null fields instead of a null Design.
     */
    constructor(dto: DesignDTO?) : this(
        dto?.backgroundColor,
        dto?.gradientBackgroundColor,
        dto?.backgroundImageUrl
    )
}
