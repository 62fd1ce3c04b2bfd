/*
 * Converts card-module records between Android database cursors or ContentValues and in-memory
 * Card and CampaignState objects. Writes go through cardToContentValues and campaignStateToValues,
 * which store campaign state as JSON text and pass the campaign payload through StorageUtils'
 * optional encryption. Reads walk a cursor from its first row and build each card with
 * cardFromCursor, which decrypts the payload and returns null for rows that fail to parse. Reads
 * use fixed column indices, so a query's projection must list columns in the order cardFromCursor
 * expects.
 */
package app.cards.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.cards2.ParsingUtils
import app.storage2.StorageUtils
import com.moengage.core.internal.model.SdkInstance
import model.CampaignState
import model.CardStatus
import entity.Card
import org.json.JSONObject

/**
 * Helper class to marshall and un marshall the card module data models
 */
internal class CardMarshallingHelper(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    /**
     * Prefix for every log message this helper writes.
     */
    private val tag = "CardsCore_2.3.2_MarshallingHelper"

    fun campaignStateToValues(campaignState: CampaignState): ContentValues {
        val values = ContentValues()
        values.put(
            "campaign_state",
            ParsingUtils.campaignStateToJson(campaignState).toString()
        )
        return values
    }

    fun readStringList(cursor: Cursor?): List<String> {
        val borrowedIds = mutableListOf<String>()
        // A null or empty cursor yields an empty list; otherwise the first column of every row is
        // read as a string.
        if (cursor?.moveToFirst() == true) {
            do {
                borrowedIds.add(cursor.getString(0))
            } while (cursor.moveToNext())
        }
        return borrowedIds
    }

    fun readCardList(cursor: Cursor?): List<Card> {
        val newList: MutableList<Card> = mutableListOf()
        if (cursor?.moveToFirst() == true) {
            do {
                // Rows that cardFromCursor cannot parse give null and are dropped, so the list can
                // be shorter than the cursor's row count.
                cardFromCursor(cursor)?.also {
                    newList.add(it)
                }
            } while (cursor.moveToNext())
        }
        return newList
    }

    fun readCardMap(cursor: Cursor?): Map<String, Card> {
        val newMap = mutableMapOf<String, Card>()
        if (cursor?.moveToFirst() == true) {
            do {
                val card = cardFromCursor(cursor)
                card?.also {
                    // Keyed by cardId, so when two rows share a cardId the later row replaces the
                    // earlier one.
                    newMap[it.cardId] = it
                }
            } while (cursor.moveToNext())
        }
        return newMap
    }

    /**
     * Column order is 0 local id, 1 card id, 2 category, 3 campaign state JSON, 4 status name, 5
     * last updated time, 6 payload, 7 pinned, 8 deletion time, 9 new flag, 10 deleted flag, 11
     * priority. Any exception while reading is logged and turns the row into null.
     */
    fun cardFromCursor(cursor: Cursor): Card? {
        return try {
            val localId = cursor.getLong(0)
            val cardId: String = cursor.getString(1)
            // valueOf throws for a name that is not a CardStatus constant, which the catch below
            // turns into a skipped row.
            val status = CardStatus.valueOf(cursor.getString(4))
            val category: String = cursor.getString(2)
            val lastUpdatedTime: Long = cursor.getLong(5)
            val campaignPayload = JSONObject(
                StorageUtils.decryptIfEnabled(
                    context, sdkInstance, cursor.getString(6)
                )
            )

            // Only a stored 1 reads as true; 0 or any other integer reads as false.
            val pinnedStatus: Boolean = cursor.getInt(7) == 1
            val campaignState =
                ParsingUtils.campaignStateFromJson(JSONObject(cursor.getString(3)))
            val deletionTime: Long = cursor.getLong(8)
            val isNewCard: Boolean = cursor.getInt(9) == 1
            val isDeleted: Boolean = cursor.getInt(10) == 1
            val priority: Int = cursor.getInt(11)
            Card(
                localId,
                cardId,
                status,
                category,
                lastUpdatedTime,
                campaignPayload,
                pinnedStatus,
                campaignState,
                deletionTime,
                isNewCard,
                isDeleted,
                priority
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e, message = {
                "$tag cardModelFromCursor() : "
            })
            null
        }
    }

    fun cardToContentValues(card: Card): ContentValues {
        val values = ContentValues()
        // -1 marks a card without a stored row id, in which case _id is left out of the values.
        if (card.id != -1L) values.put("_id", card.id)
        values.put("card_id", card.cardId)
        values.put("category", card.category)
        values.put(
            "campaign_state",
            ParsingUtils.campaignStateToJson(card.campaignState).toString()
        )
        values.put("visibility_status", card.visibilityStatus.name)
        values.put("last_updated_time", card.lastUpdatedTime)
        // The payload is stored as JSON text through encryptIfEnabled, the counterpart of
        // decryptIfEnabled in cardFromCursor.
        values.put(
            "campaign_payload",
            StorageUtils.encryptIfEnabled(
                context, sdkInstance, card.campaignPayload.toString()
            )
        )
        // Booleans are stored as 1 or 0 to match the == 1 checks used when reading.
        values.put("is_pinned", if (card.isPinned) 1 else 0)
        values.put("deletion_time", card.deletionTime)
        values.put("is_new_card", if (card.isNewCard) 1 else 0)
        values.put("is_deleted", if (card.isDeleted) 1 else 0)
        values.put("priority", card.priority)
        return values
    }
}
