/*
 * Bundles entries, which default to empty, with required newest and oldest EntryTimeDTO values.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class HistoryEntriesResponseDTO(
    val entries: List<HistoryEntryDTO> = listOf(),
    val newest: EntryTimeDTO,
    val oldest: EntryTimeDTO
)
