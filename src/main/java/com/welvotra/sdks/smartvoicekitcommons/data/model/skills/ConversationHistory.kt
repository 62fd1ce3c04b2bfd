/*
 * Holds the colors, icon and partner name for a skill's conversation history, copied from its DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.ConversationHistoryDTO

data class ConversationHistory(
    val backgroundColor: String?,
    val textColor: String?,
    val iconUrl: String?,
    val partnerName: String?
) {
    /**
     * A null dto gives an instance whose four fields are all null.
     */
    constructor(dto: ConversationHistoryDTO?) : this(
        dto?.backgroundColor,
        dto?.textColor,
        dto?.iconUrl,
        dto?.partnerName
    )
}
