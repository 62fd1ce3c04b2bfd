/*
 * Describes a titled section of list items.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

/**
 * Title has no default, though it may be null.
 */
data class ListSectionDTO(
    val title: String?,
    val items: List<SectionItemDTO> = ArrayList()
)
