package client

import com.google.gson.Gson
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryDeleteRequestDTO
import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.HistoryEntriesResponseDTO
import com.welvotra.sdks.smartvoicekitcore.api.history.HistoryApi
import com.welvotra.sdks.smartvoicekitcore.base.RestClientFactory
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONObject

/**
 * Reads and deletes the conversation history. Each fetched entry keeps the four-space indented
 * JSON of its request, its response and the response's card in their rawJson.
 */
internal class HistoryClient private constructor(private val api: HistoryApi) {

    fun getHistory(
        fromDate: String,
        direction: String,
        limit: Int,
        suppressErrorConversations: Boolean,
        deviceSerialNumbers: List<String>?
    ): Single<HistoryEntriesResponseDTO> =
        api.getHistory(fromDate, direction, limit, suppressErrorConversations, deviceSerialNumbers)
            .map { body ->
                val json = body.string()
                val response = Gson().fromJson(json, HistoryEntriesResponseDTO::class.java)
                val entries = JSONObject(json).optJSONArray("entries")
                response.entries.forEachIndexed { index, entry ->
                    val entryJson = entries?.optJSONObject(index)
                    val responseJson = entryJson?.optJSONObject("response")
                    entry.request?.rawJson = entryJson?.optJSONObject("request")?.toString(4)
                    entry.response?.rawJson = responseJson?.toString(4)
                    entry.response?.card?.rawJson = responseJson?.optJSONObject("card")?.toString(4)
                }
                response
            }

    /** Deletes the history of the device with this serial number, or of all devices for null. */
    fun clearHistory(deviceSerialNumber: String? = null): Completable = api.deleteAllEntries(deviceSerialNumber)

    fun deleteEntries(ids: List<String>): Completable = api.deleteEntries(HistoryDeleteRequestDTO(ids))

    companion object {
        fun create(baseUrl: String): HistoryClient =
            HistoryClient(RestClientFactory.createRetrofit(baseUrl).create(HistoryApi::class.java))
    }
}
