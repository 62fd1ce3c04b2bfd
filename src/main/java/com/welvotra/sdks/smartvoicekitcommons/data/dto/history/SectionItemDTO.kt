/*
 * Describes one section item: title and iconUrl must be passed, the others default to null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class SectionItemDTO(
    val title: String?,
    val iconUrl: String?,
    val itemText: String? = null,
    val itemIconUrl: String? = null,
    val itemAction: String? = null
)
