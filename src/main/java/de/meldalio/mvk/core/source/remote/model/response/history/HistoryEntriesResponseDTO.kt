/*
 * Wraps history entries, empty by default, with required newest and oldest entry times.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

data class HistoryEntriesResponseDTO(
    val entries: List<HistoryEntryDTO> = listOf(),
    val newest: EntryTimeDTO,
    val oldest: EntryTimeDTO
)
