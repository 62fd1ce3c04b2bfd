/*
 * Holds one section entry: a title and icon, plus optional item text, icon and action, copied
 * field by field from a history DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.SectionItemDTO

data class SectionItem(
    val title: String?,
    val iconUrl: String?,
    val itemText: String? = null,
    val itemIconUrl: String? = null,
    val itemAction: String? = null
) {
    /**
     * A null DTO yields an item with all five fields null.
     */
    constructor(sectionItemDTO: SectionItemDTO?) : this(
        sectionItemDTO?.title,
        sectionItemDTO?.iconUrl,
        sectionItemDTO?.itemText,
        sectionItemDTO?.itemIconUrl,
        sectionItemDTO?.itemAction
    )
}
