/*
 * Models a group of quick replies built from a DTO, with a mutable clicked flag. Equality and
 * hashing both rest on the replies, so equal groups always hash alike.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickRepliesAlignment
import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickRepliesDTO

data class QuickReplies(
    var wasClicked: Boolean = false,
    val type: String? = "quickReplies",
    val itemAlignment: QuickRepliesAlignment = QuickRepliesAlignment.vertical,
    val replies: MutableList<QuickReply>? = arrayListOf()
) {
    /**
     * With a null DTO, type and replies are null and alignment is vertical. The DTO's type
     * replaces the "quickReplies" default even when that type is null.
     */
    constructor(quickRepliesDTO: QuickRepliesDTO?) : this(
        type = quickRepliesDTO?.type,
        itemAlignment = quickRepliesDTO?.itemAlignment ?: QuickRepliesAlignment.vertical,
        replies = quickRepliesDTO?.replies?.map { QuickReply(it) }?.toMutableList()
    )

    // wasClicked is deliberately left out of the comparison
    override fun equals(other: Any?): Boolean {
        return other is QuickReplies
                && this.type == other.type
                && this.itemAlignment === other.itemAlignment
                && this.replies == other.replies

    }

    override fun hashCode(): Int {
        // Summing makes the hash ignore reply order. For example, replies hashing to 62 and 93
        // give 155 * 31 = 4805.
        return (replies?.sumOf { it.hashCode() } ?: 0) * 31
    }
}
