/*
 * Models a reply's action as a type and a string value copied from a DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickReplyActionDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickReplyActionType

data class QuickReplyAction(var type: QuickReplyActionType, val value: String) {
    constructor(quickReplyActionDTO: QuickReplyActionDTO) : this(
        quickReplyActionDTO.type,
        quickReplyActionDTO.value
    )

    override fun equals(other: Any?): Boolean {
        return other is QuickReplyAction
                && this.type === other.type
                && this.value == other.value
    }

    /**
     * Hashing only the value keeps the hash stable if the mutable type is reassigned, and equal
     * actions still hash alike.
     */
    override fun hashCode(): Int {
        return value.hashCode() * 31
    }
}
