/*
 * Holds one history entry: a request, its response and surrounding metadata.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

import de.meldalio.mvk.core.source.remote.model.request.history.HistoryRequestDTO

/**
 * Only id and vote lack defaults; timestamp alone stays reassignable.
 */
data class HistoryEntryDTO(
    val id: String,
    val sessionId: String? = null,
    val vote: String?,

    val request: HistoryRequestDTO? = null,
    val response: HistoryResponseDTO? = null,
    var timestamp: String? = null,
    val traceId: String? = null,
    val device: SourceDeviceDTO? = null,
)
