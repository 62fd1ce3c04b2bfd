/*
 * Groups QuickReplyDTO items; the defaults give type "quickReplies", vertical alignment and a new
 * empty mutable list.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

import java.util.ArrayList

data class QuickRepliesDTO(
    val type: String = "quickReplies",
    val itemAlignment: QuickRepliesAlignment = QuickRepliesAlignment.vertical,
    val replies: ArrayList<QuickReplyDTO> = ArrayList()
)
