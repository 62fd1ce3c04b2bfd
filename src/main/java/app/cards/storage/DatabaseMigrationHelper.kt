/*
 * Copies each readable row of the CARDS table from the unencrypted database into the encrypted
 * one. Each row is read into a Card by a helper tied to the unencrypted instance, then turned into
 * content values by a helper tied to the encrypted instance. Rows that cannot be parsed are
 * skipped. Any error stops the copy and is logged, not rethrown.
 */
package app.cards.storage

import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.model.SdkInstance
import database.DbAdapter
import schema.CardColumns
import query.QueryParams

/*
  Copies the cards table from the unencrypted database into the encrypted database.
 */
class DatabaseMigrationHelper(
    private val context: Context,
    private val unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter
) {

    private val tag = "CardsCore_2.3.2_DatabaseMigrationHelper"

    @Suppress("TooGenericExceptionCaught")
    fun migrateCardTable() {
        val unencryptedCardMarshallingHelper = CardMarshallingHelper(
            context = context,
            sdkInstance = unencryptedSdkInstance
        )
        val encryptedCardMarshallingHelper = CardMarshallingHelper(
            context = context,
            sdkInstance = encryptedSdkInstance,
        )
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log {
                "$tag migrateCardTable() : will migrate data"
            }
            val queryParams = QueryParams(
                CardColumns.columnNames,
                null
            )
            cursor = unencryptedDbAdapter.query(
                "CARDS",
                queryParams
            )
            // A null cursor or an empty table skips the loop, and the completion message is still
            // logged.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Skips a row that cannot be read and moves on to the next one
                    val unencryptedCard =
                        unencryptedCardMarshallingHelper.cardFromCursor(cursor) ?: continue
                    encryptedDbAdapter.insert(
                        "CARDS",
                        encryptedCardMarshallingHelper.cardToContentValues(unencryptedCard)
                    )
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log {
                "$tag migrateCardTable() : migration completed"
            }
        } catch (exception: Throwable) {
            // Rows inserted before the failure stay in the encrypted table; nothing is rolled
            // back.
            encryptedSdkInstance.logger.log(1, exception) {
                "$tag migrateCardTable() : "
            }
        } finally {
            // Closed in finally, so the cursor is released on both success and failure.
            cursor?.close()
        }
    }
}
