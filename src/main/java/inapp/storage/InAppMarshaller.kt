/*
 * Converts in-app campaigns, stats, test in-app data points and batches between Android Cursor
 * rows and ContentValues. Readers take columns by fixed position and writers put values under
 * column names, so each query's column order must match the indices used here. Campaign metadata,
 * stat payloads and batch data go through the StorageUtils helpers, while data point details are
 * stored and read as plain text. Campaign state is kept as a JSON string that CampaignJsonParser
 * builds and parses.
 */
package inapp.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.storage2.StorageUtils
import campaign.CampaignState
import com.moengage.core.internal.model.SdkInstance
import entity.BatchEntity
import entity.EventEntity
import inapp.cache.CampaignJsonParser
import app.unused.first.CampaignPayload
import inapp.model.StatPayload
import org.json.JSONException
import org.json.JSONObject

/**
 * Maps in-app rows to models and back for one SdkInstance, which decides whether encryption
 * applies. Reads pass stored text through decryptIfEnabled and writes through encryptIfEnabled;
 * keep both directions mirrored.
 */
internal class InAppMarshaller(private val context: Context, private val sdkInstance: SdkInstance) {

    private val logTag = "InApp_8.7.1_Marshaller"

    @Throws(JSONException::class)
    fun campaignFromCursor(cursor: Cursor): CampaignPayload {
        /*NOTE: Cursor index starts with 0 not 1*/
        val id = cursor.getLong(0)
        // Columns 0 to 10 are read by position: id, campaign id, type, status, state JSON,
        // priority, last updated time, template type, deletion time, last received time, metadata;
        // a query with another column order fills the wrong fields.
        val campaignId = cursor.getString(1)
        val type = cursor.getString(2)
        val status = cursor.getString(3)
        val stateData = cursor.getString(4)
        val priority = cursor.getLong(5)
        val lastUpdatedTime = cursor.getLong(6)
        // A null template type falls back to "", so the model never holds null for it.
        val templateType = cursor.getString(7) ?: ""
        val deletionTime = cursor.getLong(8)
        val lastReceivedTime = cursor.getLong(9)
        val encryptedData = cursor.getString(10) // campaign metadata
        // The state column is parsed with JSONObject, so text that is not valid JSON throws
        // JSONException out of this method, as declared.
        return CampaignPayload(
            id = id,
            campaignId = campaignId,
            type = type,
            status = status,
            templateType = templateType,
            state = CampaignJsonParser().parseCampaignState(JSONObject(stateData)),
            priority = priority,
            lastUpdatedTime = lastUpdatedTime,
            lastReceivedTime = lastReceivedTime,
            deletionTime = deletionTime,
            campaignMeta = StorageUtils.decryptIfEnabled(
                context,
                sdkInstance,
                encryptedData
            )
        )
    }

    /**
     * A null or empty cursor gives an empty list; rows are read from the first onward, the cursor
     * is not closed here, and one row that fails to parse throws and drops the whole list.
     */
    fun campaignsFromCursor(cursor: Cursor?): List<CampaignPayload> {
        if (cursor != null && cursor.moveToFirst()) {
            val campaignList: ArrayList<CampaignPayload> = arrayListOf()
            do {
                val campaignPayload: CampaignPayload = campaignFromCursor(cursor)
                campaignList.add(campaignPayload)
            } while (cursor.moveToNext())
            return campaignList
        }
        return emptyList()
    }

    fun campaignToContentValues(entity: CampaignPayload): ContentValues {
        val contentValues = ContentValues()
        // An id of -1 leaves _id out of the values; any other id is written, so rows read from one
        // table keep their id when inserted into another.
        if (entity.id != -1L) {
            contentValues.put("_id", entity.id)
        }
        contentValues.put("campaign_id", entity.campaignId)
        contentValues.put("type", entity.type)
        contentValues.put("status", entity.status)
        // State is serialized with the same CampaignJsonParser that campaignFromCursor uses to
        // parse it, so both sides must stay in step.
        contentValues.put(
            "state",
            CampaignJsonParser().stateToJson(entity.state).toString()
        )
        contentValues.put("priority", entity.priority)
        contentValues.put("last_updated_time", entity.lastUpdatedTime)
        contentValues.put("template_type", entity.templateType)
        contentValues.put("deletion_time", entity.deletionTime)
        contentValues.put("last_received_time", entity.lastReceivedTime)
        contentValues.put(
            "campaign_meta",
            StorageUtils.encryptIfEnabled(context, sdkInstance, entity.campaignMeta)
        )
        return contentValues
    }

    /**
     * Holds only the state column, for updates that change state and no other column.
     */
    fun stateToContentValues(state: CampaignState): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(
            "state",
            CampaignJsonParser().stateToJson(state).toString()
        )
        return contentValues
    }

    fun statusToContentValues(status: String): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(
            "status",
            status
        )
        return contentValues
    }

    /**
     * Reads column 0 of every row into a set, so duplicate ids collapse to one; a null or empty
     * cursor gives an empty set.
     */
    fun idsFromCursor(cursor: Cursor?): MutableSet<String> {
        val idSet = mutableSetOf<String>()
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val id = cursor.getString(0)
                idSet.add(id)
            } while (cursor.moveToNext())
        }
        return idSet
    }

    fun statToContentValues(stat: StatPayload): ContentValues {
        val contentValues = ContentValues()
        if (stat.id != -1L) {
            contentValues.put("_id", stat.id)
        }
        contentValues.put("timestamp", stat.timestamp)
        contentValues.put("request_id", stat.requestId)
        // The JSON payload is stored as its string form, and statFromCursor rebuilds it with
        // JSONObject after decryptIfEnabled.
        contentValues.put(
            "payload",
            StorageUtils.encryptIfEnabled(context, sdkInstance, stat.payload.toString())
        )
        return contentValues
    }

    @Throws(JSONException::class)
    fun statFromCursor(cursor: Cursor): StatPayload {
        // Column order here is id, timestamp, request id, payload.
        val id = cursor.getLong(0)
        val timestamp = cursor.getLong(1)
        val requestId = cursor.getString(2)
        val encryptedData = cursor.getString(3)
        return StatPayload(
            id = id,
            requestId = requestId,
            timestamp = timestamp,
            payload = JSONObject(StorageUtils.decryptIfEnabled(context, sdkInstance, encryptedData))
        )
    }

    fun testInAppDataPointFromCursor(cursor: Cursor): EventEntity {
        sdkInstance.d.log { "$logTag testInAppDataPointFromCursor():" }
        /*NOTE: Cursor index starts with 0 not 1*/
        val localId = cursor.getLong(0)
        // Details come from column 3 while gtime and campaign id come from columns 1 and 2;
        // details are returned without decryption, matching dataPointToContentValues.
        val details = cursor.getString(3)
        val gTime = cursor.getLong(1)
        val campaignId = cursor.getString(2)
        return EventEntity(
            _id = localId,
            details = details,
            gTime = gTime,
            campaignId = campaignId
        )
    }

    fun batchFromCursor(cursor: Cursor): BatchEntity {
        sdkInstance.d.log { "$logTag batchDataFromCursor():" }
        /*NOTE: Cursor index starts with 0 not 1*/
        val localId = cursor.getLong(0)
        val batchDetails = cursor.getString(1)
        val bId = cursor.getString(2)
        // Batch data is decrypted and parsed with JSONObject, so text that is not valid JSON after
        // that step throws JSONException.
        return BatchEntity(
            _id = localId,
            batchData = JSONObject(StorageUtils.decryptIfEnabled(context, sdkInstance, batchDetails)),
            bid = bId
        )
    }

    fun dataPointToContentValues(eventEntity: EventEntity): ContentValues {
        sdkInstance.d.log { "$logTag testInAppEventToContentValues(): $eventEntity" }
        // No _id is put, and details are stored as given, without encryption.
        return ContentValues().apply {
            put("gtime", eventEntity.gTime)
            put("details", eventEntity.details)
            put("campaign_id", eventEntity.campaignId)
        }
    }

    fun batchToContentValues(batchEntity: BatchEntity): ContentValues {
        sdkInstance.d.log { "$logTag testInAppBatchToContentValues(): $batchEntity" }
        return ContentValues().apply {
            // Only batch_data goes through encryptIfEnabled; bid is stored plain.
            put("batch_data", StorageUtils.encryptIfEnabled(context, sdkInstance, batchEntity.batchData.toString()))
            put("bid", batchEntity.bid)
        }
    }
}
