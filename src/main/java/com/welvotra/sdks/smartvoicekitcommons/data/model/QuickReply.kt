/*
 * Models one quick-reply button and converts its nested action from a DTO. Equality checks all
 * five fields while hashing uses only the title, so equal replies always hash alike.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickReplyDTO

data class QuickReply(
    val type: String = "button",
    val tooltip: String?,
    val title: String?,
    val iconUrl: String?,
    val action: QuickReplyAction
) {
    /**
     * Fields map by position, and the DTO's type is passed through, so the "button" default
     * applies only to direct construction.
     */
    constructor(replyDTO: QuickReplyDTO) : this(
        replyDTO.type,
        replyDTO.tooltip,
        replyDTO.title,
        replyDTO.iconUrl,
        QuickReplyAction(replyDTO.action)
    )

    override fun equals(other: Any?): Boolean {
        return other is QuickReply
                && this.type == other.type
                && this.tooltip == other.tooltip
                && this.title == other.title
                && this.iconUrl == other.iconUrl
                && this.action == other.action
    }

    // Only the title contributes to the hash
    override fun hashCode(): Int {
        return (title?.hashCode() ?: 0) * 31
    }
}
