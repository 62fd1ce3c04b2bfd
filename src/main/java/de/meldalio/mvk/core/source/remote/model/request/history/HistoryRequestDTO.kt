/*
 * Optional history fields, all null by default; only rawJson can change later.
 */
package de.meldalio.mvk.core.source.remote.model.request.history

data class HistoryRequestDTO(
    val text: String? = null,
    val timestamp: String? = null,
    val skillId: String? = null,
    var rawJson: String? = null
)
