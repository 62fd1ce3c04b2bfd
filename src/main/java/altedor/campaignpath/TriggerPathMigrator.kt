/*
 * Copies every row of the campaign path table from the unencrypted database into the encrypted
 * one. Each row is decoded with a mapper bound to the unencrypted instance and re-encoded with one
 * bound to the encrypted instance, so the path and last primary event are rewritten under the
 * encrypted instance's storage settings. Logging goes through the encrypted instance.
 */
package altedor.campaignpath

import android.content.Context
import android.database.Cursor
import app.database.DbAdapter
import app.database.QueryParams
import app.storage.columns.CampaignPathColumns
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance

/**
 * @suppress
 */
internal class TriggerPathMigrator(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter
) {

    private val tag = "AlteDor_1.3.2_DatabaseMigrationHandler"

    private val unencryptedMapper = CampaignEntityMapper(context, unencryptedSdkInstance)
    private val encryptedMapper = CampaignEntityMapper(context, encryptedSdkInstance)

    /**
     * Copies every stored campaign path from the unencrypted database into the encrypted one.
     */
    fun migrateTriggeredCampaignPaths() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.print {
                "$tag migrateTriggeredCampaignPathForModule() : will migrate data"
            }
            cursor = unencryptedDbAdapter.query(
                tableName = "TRIGGERED_CAMPAIGN_PATHS",
                queryParams = QueryParams(CampaignPathColumns.columns, null)
            )
            if (cursor?.moveToFirst() == true) {
                do {
                    // Any exception here or in the insert ends the loop; rows already inserted
                    // stay in the encrypted table and the remaining rows are not copied.
                    val campaignEntity = unencryptedMapper.toCampaignEntity(cursor)
                    encryptedDbAdapter.insert(
                        tableName = "TRIGGERED_CAMPAIGN_PATHS",
                        contentValues = encryptedMapper.toContentValues(campaignEntity)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.print {
                "$tag migrateTriggeredCampaignPathForModule() : migration completed"
            }
        } catch (t: Throwable) {
            encryptedSdkInstance.logger.print(LogLevel.ERROR, t) {
                "$tag migrateTriggeredCampaignPathForModule() : "
            }
        } finally {
            // Source rows are left in place; only the cursor is released.
            cursor?.close()
        }
    }
}
