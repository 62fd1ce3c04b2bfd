/*
 * Loads conversation history from a remote history client and turns each returned record into a
 * resolved ConversationEntry. getHistory runs one request, unwraps the response into its entry
 * list, and streams the entries one by one through conversion, processing by the Injector and
 * asynchronous resolution, then gathers them back into a single list. clearHistory and
 * deleteEntries pass straight through to the same lazily created client.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.history

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntriesResponseDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntryDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.enums.HistoryGetDirection
import client.HistoryClient
import injection.Injector
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

class HistoryServiceImpl(baseUrl: String, val context: Context): HistoryService {

    /**
     * Created on first use, so the client for baseUrl is built only once any of the three service
     * calls runs.
     */
    private val historyClient: HistoryClient by lazy {
        HistoryClient.create(baseUrl)
    }

    /**
     * Asks for at most 100 entries before fromDate. An empty response gives an empty list, and a
     * failure in any resolveEntry fails the whole Single. flatMapSingle emits each entry when its
     * resolution completes.
     */
    override fun getHistory(fromDate: String, isOnlySV: Boolean, ids: List<String>?): Single<List<ConversationEntry>> =
        historyClient.getHistory(fromDate, HistoryGetDirection.BEFORE.name, 100, isOnlySV, ids)
            .map(EntriesExtractor)
            .toObservable()
            .flatMapIterable(ListFlattener)
            .map(ConversationEntryMapper)
            .map(EntryProcessor)
            .flatMapSingle { Injector.getInstance().resolveEntry(context, it) }
            .toList()

    override fun clearHistory(id: String?): Completable = historyClient.clearHistory(id)

    override fun deleteEntries(ids: List<String>): Completable = historyClient.deleteEntries(ids)

    /**
     * Takes the entry list out of the response wrapper so the next steps see plain DTOs.
     */
    private object EntriesExtractor : Function<HistoryEntriesResponseDTO, List<HistoryEntryDTO>> {
        override fun apply(entries: HistoryEntriesResponseDTO) = entries.entries
    }

    /**
     * Identity function that lets flatMapIterable emit each DTO of the list as its own item.
     */
    private object ListFlattener : Function<List<HistoryEntryDTO>, Iterable<HistoryEntryDTO>> {
        override fun apply(list: List<HistoryEntryDTO>) = list
    }

    private object ConversationEntryMapper : Function<HistoryEntryDTO, ConversationEntry> {
        override fun apply(entryDTO: HistoryEntryDTO) = ConversationEntry(entryDTO)
    }

    /**
     * Hands each entry to the Injector for processing before it is resolved against the context.
     */
    private object EntryProcessor : Function<ConversationEntry, ConversationEntry> {
        override fun apply(entry: ConversationEntry) = Injector.getInstance().processEntry(entry)
    }
}
