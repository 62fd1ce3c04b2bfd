/*
 * Holds optional request text, timestamp and skillId; rawJson alone is a reassignable var.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class HistoryRequestDTO (
    val text: String? = null,
    val timestamp: String? = null,
    val skillId: String? = null,
    var rawJson: String? = null
)
