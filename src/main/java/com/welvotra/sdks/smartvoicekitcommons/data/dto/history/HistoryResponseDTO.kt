/*
 * Holds one history entry with an optional card and result text.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

/**
 * Only rawJson can be reassigned after construction.
 */
data class HistoryResponseDTO(
    val text: String? = null,
    val timestamp: String? = null,
    val errorCode: String? = null,
    val card: SmartcardResponseDTO? = null,
    val resultText: ResultTextDTO? = null,
    var rawJson: String? = null
)
