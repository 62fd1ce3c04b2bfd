/*
 * Describes one reply; only type has a default ("button"), and action must be non-null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

data class QuickReplyDTO(
    val type: String = "button",
    val tooltip: String?,
    val title: String?,
    val iconUrl: String?,
    val action: QuickReplyActionDTO
)
