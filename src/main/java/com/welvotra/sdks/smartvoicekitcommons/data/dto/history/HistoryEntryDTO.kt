/*
 * Describes one history entry: only id is required, vote has no default so callers must pass it
 * even as null, and timestamp is reassignable.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class HistoryEntryDTO (
    val id: String,
    val sessionId: String? = null,
    val vote: String?,
    val request: HistoryRequestDTO? = null,
    val response: HistoryResponseDTO? = null,
    var timestamp: String? = null,
    val traceId: String? = null,
    val device: SourceDeviceDTO? = null
)
