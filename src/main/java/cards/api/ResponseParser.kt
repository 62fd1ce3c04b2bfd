/*
 * Turns the NetworkResult of each card call into a SyncResult: a DataHolder on success, or a
 * NullableDataHolder holding null otherwise. Only the sync response has its payload read. Delete
 * and stats responses count as success from the result type alone.
 */
package cards.api

import card.Card
import app.inbox.card.SyncData
import logging.Logger
import core.model.DataHolder
import core.model.NullableDataHolder
import core.model.SyncResult
import app.network5.Failure
import app.network5.NetworkResult
import app.network5.Success
import org.json.JSONObject
import app.cards2.CardParser
import app.cards2.ParsingUtils
import utils.toStringSet

internal class ResponseParser(private val logger: Logger) {

    private val tag = "CardsCore_2.3.2_ResponseParser"

    fun parseSyncResponse(response: NetworkResult): SyncResult {
        return try {
            if (response is Success) {
                // The sync payload must sit under a top-level data object. getJSONObject and
                // getJSONArray throw when data, card_categories, sync_intervals, deleted_card_ids
                // or cards is missing, and the catch then returns the null holder.
                val data = JSONObject(response.data).getJSONObject("data")
                val cardParser = CardParser(logger)
                // card_categories is passed on to SyncData as the raw JSONArray, without being
                // parsed further.
                val categories = data.getJSONArray("card_categories")
                val syncIntervalsJson = data.getJSONObject("sync_intervals")
                val syncIntervals = ParsingUtils.syncIntervalFromJson(syncIntervalsJson)
                val deletedCardIds = data.getJSONArray("deleted_card_ids").toStringSet()
                val cardsJson = data.getJSONArray("cards")
                val cards: List<Card> = cardParser.parseCards(cardsJson)
                // show_all_tab is the only optional key and defaults to false when absent.
                val showAllTab = data.optBoolean("show_all_tab", false)
                val syncData = SyncData(
                    cardCategories = categories,
                    syncInterval = syncIntervals,
                    deletedCardIds = deletedCardIds,
                    cards = cards,
                    showAllTab = showAllTab,
                )

                return DataHolder(syncData)
            }
            // A Failure result skips parsing and yields the same null holder as a parse error.
            return NullableDataHolder(null)
        } catch (exception: Exception) {
            logger.log(
                priority = 1,
                throwable = exception,
                message = { "$tag parseSyncResponse() : " }
            )
            NullableDataHolder(null)
        }
    }

    /**
     * The when needs no else branch because Success and Failure cover NetworkResult. The response
     * body is not inspected.
     */
    fun parseDeleteResponse(response: NetworkResult): SyncResult {
        return when (response) {
            is Success -> DataHolder(true)
            is Failure -> NullableDataHolder(null)
        }
    }

    fun parseStatsResponse(response: NetworkResult): SyncResult {
        return when (response) {
            is Success -> DataHolder(true)
            is Failure -> NullableDataHolder(null)
        }
    }
}
