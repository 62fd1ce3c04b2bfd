/*
 * Holds one response: text, timestamp, error code, card, result text and reassignable raw JSON,
 * all defaulting to null.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

data class HistoryResponseDTO (
    val text: String? = null,
    val timestamp: String? = null,
    val errorCode: String? = null,
    val card: ActionCardsResponseDTO? = null,
    val resultText: ResultTextDTO? = null,
    var rawJson: String? = null
)
