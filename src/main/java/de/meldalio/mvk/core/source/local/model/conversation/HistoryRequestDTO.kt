/*
 * Request half of a history entry. Every field may be null.
 */
package de.meldalio.mvk.core.source.local.model.conversation

data class HistoryRequestDTO(
    val text: String? = null,
    val timestamp: String? = null,
    val skillId: String? = null,
    var rawJson: String? = null
)
