/*
 * Keeps string values under string keys in the KEY_VALUE_STORE table. put looks the key up with
 * get and then either updates the found row or inserts a new one, with EntityMapper converting
 * entities to and from rows. Values are stored in their toString form with the current time as
 * timestamp. Failures in get, put, insert and update are logged rather than thrown.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.utils.DateTimeUtils
import com.moengage.core.internal.model.SdkInstance
import app.database.DbAdapter
import app.schema.CursorColumns
import app.query.QueryParams
import app.query.WhereClause
import app.entity.KeyValueEntity

class KeyValueStore(
    private val context: Context,
    private val dbAdapter: DbAdapter,
    private val sdkInstance: SdkInstance,
) {
    private val tag = "Core_KeyValueStore"

    private val entityMapper = EntityMapper(context, sdkInstance)

    /**
     * Returns the first row matching the key, or null when no row matches or the query throws. The
     * finally block closes the cursor on every path, including the early return inside try.
     */
    fun get(key: String): KeyValueEntity? {
        var cursor: Cursor? = null
        try {
            cursor = dbAdapter.query(
                "KEY_VALUE_STORE", QueryParams(
                    CursorColumns.getKeyValueStoreColumns(),
                    WhereClause("key = ? ", arrayOf(key))
                )
            )
            if (cursor != null && cursor.moveToFirst()) {
                return entityMapper.cursorToKeyValue(cursor)
            }
            return null
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e
            ) { "$tag get() : " }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Any value is stored as value.toString(), so 5 and "5" end up identical. If get fails and
     * returns null, this takes the insert path.
     */
    fun put(key: String, value: Any) {
        try {
            val keyValueEntity = get(key)
            if (keyValueEntity != null) {
                // Reuses the found row's id so that the mapped values keep the same _ID.
                update(
                    KeyValueEntity(
                        keyValueEntity.id, key, value.toString(), DateTimeUtils.currentMillis()
                    )
                )
            } else {
                insert(key, value)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e
            ) { "$tag put() : " }
        }
    }

    private fun insert(key: String, value: Any) {
        try {
            // The -1 id keeps _ID out of the mapped values, letting the insert proceed without an
            // id taken from the entity.
            val keyValueEntity =
                KeyValueEntity(
                    id = -1L,
                    key = key, value = value.toString(),
                    timeStamp = DateTimeUtils.currentMillis()
                )
            val values: ContentValues = entityMapper.keyValueToValues(keyValueEntity)
            dbAdapter.insert("KEY_VALUE_STORE", values)
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e
            ) { "$tag insert() : " }
        }
    }

    private fun update(data: KeyValueEntity) {
        try {
            val values: ContentValues = entityMapper.keyValueToValues(data)
            // Matches rows by key rather than by id, so every row with this key receives the new
            // value and timestamp.
            dbAdapter.update("KEY_VALUE_STORE", values, WhereClause("key = ? ", arrayOf(data.key)))
        } catch (e: Throwable) {
            sdkInstance.logger.log(
                1,
                e
            ) { "$tag update() : " }
        }
    }

    fun delete(key: String) {
        // Unlike the other methods here, this has no try block, so any exception from the delete
        // reaches the caller.
        dbAdapter.delete("KEY_VALUE_STORE", WhereClause("key = ?", arrayOf(key)))
    }
}
