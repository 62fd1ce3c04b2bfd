/*
 * Serves conversation history from a local JSON file rather than the network, while clear and
 * delete requests still go to the remote history client. getHistory reads the JSON from a file in
 * the download folder when storage is mounted and the file exists, and otherwise from a bundled
 * asset chosen by the current environment. After parsing, it gives every entry a new timestamp
 * counted back from now and reverses the list. The entries then go through the same conversion,
 * processing and resolution steps as the network-backed service.
 */
package com.welvotra.sdks.smartvoicekitui.businesslogic.history

import android.content.Context
import android.os.Environment
import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.JsonValidator
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntriesResponseDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntryDTO
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import gf.DateFormatUtils
import client.HistoryClient
import injection.Injector
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class HistoryServiceMockImpl(baseUrl: String, val context: Context): HistoryService {

    private val historyClient: HistoryClient by lazy {
        HistoryClient.create(baseUrl)
    }

    /**
     * Reads the whole asset as UTF-8 text and closes the reader. If opening or reading fails, it
     * prints the stack trace and returns an empty string.
     */
    private fun readAsset(context: Context, fileName: String): String {
        try {
            val inputStream = context.assets.open(fileName)
            val reader = inputStream.bufferedReader(Charsets.UTF_8)
            return reader.use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Accepts read-only media as well as writable media, because the mock file is only read.
     */
    private fun isExternalStorageMounted(): Boolean =
        setOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY).contains(Environment.getExternalStorageState())

    // A mock file in the download folder takes precedence over the bundled asset
    private fun readMockHistory(): String {
        // Falls back to the bundled asset both when storage is unavailable and when the download
        // file is missing.
        if (isExternalStorageMounted()) {
            val file = File(mockDirectory, mockFile)

            return if (file.exists()) {
                FileInputStream(file).use { inputStream ->
                    inputStream.bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
                }
            } else readAsset(context, mockFileName())
        }
        return readAsset(context, mockFileName())
    }

    override fun getHistory(fromDate: String, isOnlySV: Boolean, ids: List<String>?): Single<List<ConversationEntry>> {
        // Read once, so every entry is stamped from the same base time.
        val currentTimeMillis = System.currentTimeMillis()
        // Entry i gets the time now minus i×10000 ms, so index 0 is now and index 2 is 20 seconds
        // earlier. After the list is reversed, the highest index, which has the oldest stamp,
        // comes first.
        return Single.just(Gson().fromJson(readMockHistory(), HistoryEntriesResponseDTO::class.java)
            .apply { entries.forEachIndexed { index, entry ->
                entry.timestamp = DateFormatUtils.formatTimestamp(currentTimeMillis.minus(index.times(10000)))
            } })
            .map(ReversedEntriesMapper)
            .toObservable()
            .flatMapIterable(ListFlattener)
            .map(ConversationEntryMapper)
            .map(EntryProcessor)
            .flatMapSingle { Injector.getInstance().resolveEntry(context, it) }
            .toList()
    }

    /**
     * Ignores the given id and calls the client's clearHistory without one.
     */
    override fun clearHistory(id: String?): Completable = historyClient.clearHistory()

    override fun deleteEntries(ids: List<String>): Completable = historyClient.deleteEntries(ids)

    /**
     * asReversed gives a reversed view of the parsed list, so the last entry in the file is
     * emitted first.
     */
    private object ReversedEntriesMapper : Function<HistoryEntriesResponseDTO, List<HistoryEntryDTO>> {
        override fun apply(entries: HistoryEntriesResponseDTO) = entries.entries.asReversed()
    }

    private object ListFlattener : Function<List<HistoryEntryDTO>, Iterable<HistoryEntryDTO>> {
        override fun apply(list: List<HistoryEntryDTO>) = list
    }

    private object ConversationEntryMapper : Function<HistoryEntryDTO, ConversationEntry> {
        override fun apply(entryDTO: HistoryEntryDTO) = ConversationEntry(entryDTO)
    }

    private object EntryProcessor : Function<ConversationEntry, ConversationEntry> {
        override fun apply(entry: ConversationEntry) = Injector.getInstance().processEntry(entry)
    }

    companion object {
        private const val mockDirectory = "/storage/emulated/0/Download"
        private const val mockFile = "history_mock.json"
        /**
         * Uses the ORANGE asset in the ORANGE environment and the magenta asset in every other
         * environment.
         */
        private fun mockFileName() = when (JsonValidator.AnalyticsTracker.currentEnvironment()) {
            com.welvotra.sdks.smartvoicekitcommons.enums.Environment.ORANGE -> "mock_history_response.json"
            else -> "mock_history_response_magenta.json"
        }
    }
}
