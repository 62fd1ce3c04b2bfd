/*
 * Copies in-app campaigns and stats from an unencrypted database into an encrypted one. Each row
 * is read with a marshaller bound to the unencrypted SdkInstance and rewritten with one bound to
 * the encrypted instance, so stored text is decrypted under the first and encrypted under the
 * second. The campaign table is copied before the stats table, and each copy catches and logs its
 * own failures.
 */
package inapp.storage

import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.model.SdkInstance
import contract.StatsColumns
import contract.V3Columns
import database.DbAdapter
import query.QueryParams

internal class MigrationHelper(
    context: Context,
    unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter
) {
    private val logTag = "InApp_8.7.1_DatabaseMigrationHelper"

    /**
     * The two marshallers differ only in the SdkInstance they hand to StorageUtils.
     */
    private val unencryptedMarshaller = InAppMarshaller(context, unencryptedSdkInstance)
    private val encryptedMarshaller = InAppMarshaller(context, encryptedSdkInstance)

    fun migrate() {
        migrateInAppV3Table()
        migrateInAppStatsTable()
    }

    private fun migrateInAppV3Table() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.d.log {
                "$logTag migrateInAppV3Table() : will migrate data"
            }
            val queryParam = QueryParams(V3Columns.columns(), null)
            cursor = unencryptedDbAdapter.query("INAPP_V3", queryParam)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Rows keep their source _id, because campaignFromCursor reads it and
                    // campaignToContentValues writes any id other than -1.
                    val campaignPayload = unencryptedMarshaller.campaignFromCursor(cursor)
                    val contentValues = encryptedMarshaller.campaignToContentValues(campaignPayload)
                    encryptedDbAdapter.insert("INAPP_V3", contentValues)
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.d.log {
                "$logTag migrateInAppV3Table() : migration completed"
            }
        } catch (e: Throwable) {
            // Any failure, including one bad row, stops this table's copy and leaves rows already
            // inserted in place; migrate still goes on to the stats table.
            encryptedSdkInstance.d.log(1, e) {
                "$logTag migrateInAppV3Table() : "
            }
        } finally {
            // The cursor is closed on every path, including when the query itself throws.
            cursor?.close()
        }
    }

    private fun migrateInAppStatsTable() {
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.d.log {
                "$logTag migrateInAppStatsTable() : will migrate data"
            }
            val queryParam = QueryParams(StatsColumns.columns(), null)
            cursor = unencryptedDbAdapter.query("INAPP_STATS", queryParam)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Stats use the same read, re-marshal and insert loop, and keep their ids the
                    // same way.
                    val statPayload = unencryptedMarshaller.statFromCursor(cursor)
                    val contentValues = encryptedMarshaller.statToContentValues(statPayload)
                    encryptedDbAdapter.insert("INAPP_STATS", contentValues)
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.d.log {
                "$logTag migrateInAppStatsTable() : migration completed"
            }
        } catch (e: Throwable) {
            encryptedSdkInstance.d.log(1, e) {
                "$logTag migrateInAppStatsTable() : "
            }
        } finally {
            cursor?.close()
        }
    }
}
