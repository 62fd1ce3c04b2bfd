/*
 * Response half of a history entry. Every field defaults to null. The result text is wrapped in
 * its own object, and card reuses a remote DTO.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.history.ActionCardsResponseDTO

data class HistoryResponseDTO(
    val text: String? = null,
    val timestamp: String? = null,
    val errorCode: String? = null,
    val resultText: ResultTextDTO? = null,
    val card: ActionCardsResponseDTO? = null,
    var rawJson: String? = null
)
