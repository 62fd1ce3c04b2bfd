/*
 * Holds nullable colors, an icon URL and a partner name; Gson matches JSON keys to these property
 * names.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.skills

data class ConversationHistoryDTO(
    val backgroundColor: String?,
    val textColor: String?,
    val iconUrl: String?,
    val partnerName: String?
)
