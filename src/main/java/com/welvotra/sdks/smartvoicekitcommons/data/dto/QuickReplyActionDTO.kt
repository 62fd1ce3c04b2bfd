/*
 * Pairs a QuickReplyActionType with a string value; both must be given.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

data class QuickReplyActionDTO(
    val type: QuickReplyActionType,
    val value: String,
)
