/*
 * Builds entries with one HistoryDeleteDTO per id, in order, duplicates kept; empty input gives
 * empty entries.
 */
package de.meldalio.mvk.core.source.remote.model.request.history

class HistoryDeleteRequestDTO(messageIds: List<String>) {
    val entries = ArrayList<HistoryDeleteDTO>().apply {
        messageIds.forEach { add(HistoryDeleteDTO(id = it)) }
    }
}
