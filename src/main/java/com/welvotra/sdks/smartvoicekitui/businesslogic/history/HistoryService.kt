package com.welvotra.sdks.smartvoicekitui.businesslogic.history

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The conversation history: entries before a date (optionally only those of the given devices),
 * clearing it for one device (null for all) and deleting single entries.
 */
interface HistoryService {
    fun getHistory(fromDate: String, isOnlySV: Boolean, ids: List<String>?): Single<List<ConversationEntry>>

    fun clearHistory(id: String?): Completable

    fun deleteEntries(ids: List<String>): Completable
}
