/*
 * Turns the given ids into entries, one HistoryDeleteDTO per id, in input order and with
 * duplicates kept.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

class HistoryDeleteRequestDTO(
    messageIds: List<String>
) {
    val entries: ArrayList<HistoryDeleteDTO> = arrayListOf()

    init {
        for (entryId in messageIds) {
            entries.add(HistoryDeleteDTO(entryId))
        }
    }
}
