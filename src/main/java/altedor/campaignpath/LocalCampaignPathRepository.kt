/*
 * Implements CampaignPathRepository over the TRIGGERED_CAMPAIGN_PATHS table through the data
 * accessor's database adapter, with CampaignEntityMapper doing row conversion and encryption.
 * Every method catches any Throwable and logs it, so callers never see a failure: reads fall back
 * to an empty list or false, and writes are silently skipped. Each query's cursor is closed in a
 * finally block after the mapper has consumed it.
 */
package altedor.campaignpath

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.database.DataAccessor
import app.database.QueryParams
import app.database.WhereClause
import app.storage.columns.CampaignPathColumns
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import trigger.campaign.TriggerCampaignEntity
import trigger.module.Module

/**
 * @suppress
 */
internal class LocalCampaignPathRepository(
    context: Context,
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) : CampaignPathRepository {

    private val tag = "AlteDor_1.3.2_LocalRepositoryImpl"

    /**
     * Built from the same context and instance as the repository, so reads decrypt with the same
     * settings that writes encrypted with.
     */
    private val mapper = CampaignEntityMapper(context, sdkInstance)

    /**
     * Matches rows on the module column only; no expiry or time check is applied here, so stored
     * entries are returned until they are deleted.
     */
    override fun getActiveCampaignsForModule(module: Module): List<TriggerCampaignEntity> {
        sdkInstance.logger.print { "$tag getActiveCampaignsForModule() : $module" }
        var cursor: Cursor? = null
        // The try expression's value is the mapped list; the finally block closes the cursor only
        // after mapping has read every row.
        return try {
            cursor = dataAccessor.dbAdapter.query(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(
                    CampaignPathColumns.columns,
                    whereClause = WhereClause("module = ? ", arrayOf(module.toString()))
                )
            )
            mapper.toCampaignEntities(cursor)
        } catch (t: Throwable) {
            sdkInstance.logger.print(LogLevel.ERROR, t) { "$tag getActiveCampaignsForModule() : " }
            // A failure on any row, such as an unknown module name or unparsable JSON, discards
            // all rows and returns an empty list.
            return emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun isCampaignPathExist(campaignId: String): Boolean {
        sdkInstance.logger.print { "$tag isCampaignPathExist() : $campaignId" }
        var cursor: Cursor? = null
        try {
            cursor = dataAccessor.dbAdapter.query(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(
                    CampaignPathColumns.columns,
                    whereClause = WhereClause("campaign_id = ? ", arrayOf(campaignId))
                )
            )
            // At least one matching row counts as existing; the row's contents are not read.
            if (cursor?.moveToFirst() == true) {
                sdkInstance.logger.print { "$tag isCampaignPathExist() : path for $campaignId exists" }
                return true
            }
        } catch (t: Throwable) {
            // A query failure falls through to the false result below, so it reads the same as a
            // missing path.
            sdkInstance.logger.print(LogLevel.ERROR, t) { "$tag isCampaignPathExist() : " }
        } finally {
            cursor?.close()
        }
        sdkInstance.logger.print { "$tag isCampaignPathExist() : path for $campaignId not exists" }
        return false
    }

    override fun saveCampaign(campaignEntity: TriggerCampaignEntity) {
        try {
            sdkInstance.logger.print { "$tag saveCampaignForModule() : $campaignEntity" }
            // Writes every mapped column, including the encrypted path and last primary event; how
            // an existing campaign_id is handled depends on the table definition.
            dataAccessor.dbAdapter.insert(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                contentValues = mapper.toContentValues(campaignEntity)
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(LogLevel.ERROR, t) { "$tag saveCampaignForModule() : " }
        }
    }

    override fun deleteAllCampaignsForModule(module: Module) {
        try {
            sdkInstance.logger.print { "$tag deleteAllCampaignsForModule() : $module" }
            dataAccessor.dbAdapter.delete(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                whereClause = WhereClause("module = ? ", arrayOf(module.toString()))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(LogLevel.ERROR, t) { "$tag deleteAllCampaignsForModule() : " }
        }
    }

    override fun updateCampaign(campaignEntity: TriggerCampaignEntity) {
        try {
            sdkInstance.logger.print { "$tag updateCampaignForModule() : $campaignEntity" }
            // All mapped columns are rewritten for rows with this campaign_id, so every field of
            // the entity, not only changed ones, overwrites the stored values.
            dataAccessor.dbAdapter.update(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                contentValues = mapper.toContentValues(campaignEntity),
                whereClause =
                WhereClause("campaign_id = ?", arrayOf(campaignEntity.campaignId))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(LogLevel.ERROR, t) { "$tag updateCampaignForModule() : " }
        }
    }

    override fun updateExpiryTime(campaignId: String, expiryTime: Long) {
        try {
            sdkInstance.logger.print { "$tag updateExpiryTimeForCampaign() : $campaignId, $expiryTime" }
            val values = ContentValues()
            // Only the expiry column is set, leaving the encrypted path and all other fields
            // untouched.
            values.put("campaign_expiry_time", expiryTime)
            dataAccessor.dbAdapter.update(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                contentValues = values,
                whereClause =
                WhereClause("campaign_id = ?", arrayOf(campaignId))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(LogLevel.ERROR, t) { "$tag updateExpiryTimeForCampaign() : " }
        }
    }

    override fun getAllCampaignIdsForModule(module: Module): List<String> {
        var cursor: Cursor? = null
        return try {
            cursor = dataAccessor.dbAdapter.query(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(
                    columns = arrayOf("campaign_id"),
                    whereClause = WhereClause("module = ? ", arrayOf(module.toString()))
                )
            )
            mapper.toCampaignIdList(cursor)
        } catch (t: Throwable) {
            sdkInstance.logger.print(LogLevel.ERROR, t) { "$tag getAllCampaignIdsForModule() : " }
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun deleteCampaign(campaignId: String) {
        try {
            sdkInstance.logger.print { "$tag deleteCampaign() : $campaignId" }
            // Removes every row whose campaign_id matches, regardless of module.
            dataAccessor.dbAdapter.delete(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                whereClause = WhereClause("campaign_id = ?", arrayOf(campaignId))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(LogLevel.ERROR, t) { "$tag deleteCampaign() : " }
        }
    }
}
