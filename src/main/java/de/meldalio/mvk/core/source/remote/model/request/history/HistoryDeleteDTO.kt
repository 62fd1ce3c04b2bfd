/*
 * Wraps one id string; HistoryDeleteRequestDTO builds one per message id.
 */
package de.meldalio.mvk.core.source.remote.model.request.history

data class HistoryDeleteDTO(
    val id: String
)
