/*
 * Converts trigger campaign entities to and from rows of the campaign path table. toContentValues
 * writes one entity as named column values, passing the path JSON and the last primary event JSON
 * through StorageUtils.encryptIfEnabled with this instance's settings. toCampaignEntity reverses
 * that by column position and decrypts the same two fields with decryptIfEnabled. The list helpers
 * walk a cursor they are handed but never close it, so closing it is left to the caller.
 */
package altedor.campaignpath

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.storage2.StorageUtils
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject
import trigger.campaign.TriggerCampaignEntity
import trigger.module.Module

/**
 * @suppress
 */
internal class CampaignEntityMapper(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    fun toContentValues(campaignEntity: TriggerCampaignEntity): ContentValues {
        val values = ContentValues()
        values.put("campaign_id", campaignEntity.campaignId)
        // The module is stored by its enum name so toCampaignEntity can rebuild it with
        // Module.valueOf; a stored value that matches no constant makes that call throw.
        values.put("module", campaignEntity.campaignModule.name)
        values.put(
            "trigger_campaign_path",
            StorageUtils.encryptIfEnabled(context, sdkInstance, campaignEntity.campaignPath.toString())
        )
        values.put("primary_event_time", campaignEntity.primaryEventTime)
        values.put("campaign_expiry_time", campaignEntity.campaignExpiryTime)
        values.put(
            "time_for_secondary_event",
            campaignEntity.allowedDurationForSecondaryCondition
        )
        values.put("job_id", campaignEntity.jobId)
        // A null last primary event is written as the JSON text of an empty object, which
        // EnrichedEventJsonMapper.fromJson turns back into null.
        values.put(
            "last_primary_event",
            StorageUtils.encryptIfEnabled(
                context,
                sdkInstance,
                EnrichedEventJsonMapper.toJson(campaignEntity.lastPerformedPrimaryEvent).toString()
            )
        )

        return values
    }

    fun toCampaignIdList(cursor: Cursor?): List<String> {
        if (cursor != null && cursor.moveToFirst()) {
            val campaignIds = mutableListOf<String>()
            do {
                // Column 0 is read, which fits a query projecting only campaign_id, as
                // getAllCampaignIdsForModule does.
                campaignIds.add(cursor.getString(0))
            } while (cursor.moveToNext())
            return campaignIds
        }
        return emptyList()
    }

    fun toCampaignEntities(cursor: Cursor?): List<TriggerCampaignEntity> {
        if (cursor != null && cursor.moveToFirst()) {
            val campaigns = mutableListOf<TriggerCampaignEntity>()
            do {
                // An exception from any single row escapes this loop, so one bad row loses the
                // whole list for the caller.
                campaigns.add(toCampaignEntity(cursor))
            } while (cursor.moveToNext())
            return campaigns
        }
        return emptyList()
    }

    fun toCampaignEntity(cursor: Cursor): TriggerCampaignEntity {
        // Columns are read by index 1 to 8, so the query's projection must list them in exactly
        // this order; index 0 is not read here.
        return TriggerCampaignEntity(
            campaignId = cursor.getString(1),
            campaignModule = Module.valueOf(cursor.getString(2)),
            campaignPath = JSONObject(
                StorageUtils.decryptIfEnabled(
                    context,
                    sdkInstance,
                    cursor.getString(3)
                )
            ),
            primaryEventTime = cursor.getLong(4),
            campaignExpiryTime = cursor.getLong(5),
            allowedDurationForSecondaryCondition = cursor.getLong(6),
            jobId = cursor.getInt(7),
            lastPerformedPrimaryEvent = EnrichedEventJsonMapper.fromJson(
                JSONObject(
                    StorageUtils.decryptIfEnabled(
                        context,
                        sdkInstance,
                        cursor.getString(8)
                    )
                )
            )
        )
    }
}
