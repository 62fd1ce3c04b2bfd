/*
 * Wraps one required, non-null id; HistoryDeleteRequestDTO builds one per id.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class HistoryDeleteDTO (
    val id: String
)
