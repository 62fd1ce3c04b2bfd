/*
 * A stored conversation turn. Only id and vote must be passed, and vote may be null. Only
 * timestamp and vote can change later.
 */
package de.meldalio.mvk.core.source.local.model.conversation

data class HistoryEntryDTO(
    val id: String,
    val sessionId: String? = null,
    val request: HistoryRequestDTO? = null,
    val response: HistoryResponseDTO? = null,
    var timestamp: String? = null,
    val traceId: String? = null,
    val device: SourceDeviceDTO? = null,
    var vote: String?
)
