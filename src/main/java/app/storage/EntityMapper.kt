/*
 * Converts between database rows and the storage entities: each cursorTo* method builds an entity
 * from a row by fixed column positions, and each *ToValues method builds ContentValues keyed by
 * column name for an insert or update. Every stored text payload passes through StorageUtils on
 * both paths, using the mapper's own context and sdkInstance. Reads use encryptOrDecryptString and
 * writes use decryptOrEncryptString. The readers expect a cursor already positioned on a row, with
 * its columns in the order they index.
 */
package app.storage

import app.model.DeviceAttribute
import app.entity.AttributeEntity
import app.entity.BatchEntity
import app.entity.DataPoint
import app.entity.InboxEntity
import app.entity.KeyValueEntity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import app.storage2.StorageUtils
import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject

/**
 * Provides an interface to convert cursor to its data representation and vice versa.
 */
class EntityMapper(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    /**
     * Reads columns 0 to 3 in order, so the query must return id, data, retry count and retry
     * reason in that sequence. The transformed data must be valid JSON or the JSONObject
     * constructor throws, and a null retry reason becomes the string "[]".
     */
    fun cursorToBatchEntity(cursor: Cursor) = BatchEntity(
        id = cursor.getLong(0),
        data = JSONObject(
            StorageUtils.encryptOrDecryptString(context, sdkInstance, cursor.getString(1))
        ),
        retryCount = cursor.getInt(2),
        retryReason = cursor.getString(3) ?: "[]"
    )


    /**
     * Starts at column 1 and never reads column 0, so any row id in the projection is dropped.
     * Only the value column goes through StorageUtils, while name and data type are taken as
     * stored.
     */
    fun cursorToAttributeEntity(cursor: Cursor) = AttributeEntity(
        name = cursor.getString(1),
        value = StorageUtils.encryptOrDecryptString(context, sdkInstance, cursor.getString(2)),
        lastTrackedTime = cursor.getLong(3),
        dataType = cursor.getString(4)
    )


    /**
     * Never adds an _ID entry, so whether these values create a row or change an existing one
     * depends only on the statement the caller runs. Only value is transformed before storage.
     */
    fun attributeToValues(attribute: AttributeEntity): ContentValues {
        val contentValues = ContentValues()
        with(contentValues) {
            put("name", attribute.name)
            put(
                "value",
                StorageUtils.decryptOrEncryptString(context, sdkInstance, attribute.value)
            )
            put("last_tracked_time", attribute.lastTrackedTime)
            put("datatype", attribute.dataType)
        }
        return contentValues
    }



    /**
     * An id of -1 marks an entity with no row id and leaves _ID out of the values, while any other
     * id, such as 42, is written as _ID = 42. The JSON payload is turned into text with toString
     * before StorageUtils, and cursorToBatchEntity parses it back.
     */
    fun batchToValues(batchEntity: BatchEntity): ContentValues {
        val contentValues = ContentValues()
        if (batchEntity.id != -1L) {
            contentValues.put(
                BaseColumns._ID, batchEntity.id
            )
        }
        with(contentValues) {
            put(
                "batch_data", StorageUtils.decryptOrEncryptString(
                    context, sdkInstance, batchEntity.data
                        .toString()
                )
            )
            put(
                "retry_count",
                batchEntity.retryCount
            )
            put(
                "retry_reason",
                batchEntity.retryReason
            )
        }
        return contentValues
    }

    /**
     * Uses the same -1 id rule as batchToValues. Only details is transformed, and the generation
     * time is stored as given.
     */
    fun dataPointToValues(dataPoint: DataPoint): ContentValues {
        val contentValues = ContentValues()
        if (dataPoint.id != -1L) {
            contentValues.put(
                BaseColumns._ID, dataPoint.id
            )
        }
        with(contentValues) {
            put(
                "gtime", dataPoint.generationTime
            )
            put(
                "details", StorageUtils.decryptOrEncryptString(context, sdkInstance, dataPoint.details)
            )
        }
        return contentValues
    }

    /**
     * Mirrors dataPointToValues: column 0 is the id, 1 the generation time and 2 the details text.
     */
    fun cursorToDataPoint(cursor: Cursor) = DataPoint(
        id = cursor.getLong(0),
        generationTime = cursor.getLong(1),
        details = StorageUtils.encryptOrDecryptString(context, sdkInstance, cursor.getString(2))
    )

    /**
     * Like cursorToAttributeEntity, skips column 0 and transforms only the value column.
     */
    fun cursorToDeviceAttribute(cursor: Cursor) = DeviceAttribute(
        name = cursor.getString(1),
        value = StorageUtils.encryptOrDecryptString(context, sdkInstance, cursor.getString(2))
    )

    fun deviceAttributeToValues(
        deviceAttribute: DeviceAttribute
    ): ContentValues {
        val contentValues = ContentValues()
        with(contentValues) {
            put(
                "attribute_name",
                deviceAttribute.name
            )
            put(
                "attribute_value",
                StorageUtils.decryptOrEncryptString(context, sdkInstance, deviceAttribute.value)
            )
        }
        return contentValues
    }



    /**
     * Only msg passes through StorageUtils, so the time, click status, ttl, tag and campaign id
     * stay readable as plain column values.
     */
    fun inboxToValues(inboxEntity: InboxEntity): ContentValues {
        val contentValues = ContentValues()

        // 1. add ID if not default
        if (inboxEntity.id != -1L) {
            contentValues.put(
                BaseColumns._ID, inboxEntity.id
            )
        }

        // 2. Encrypt the data
        with(contentValues) {
            put(
                "msg",
                StorageUtils.decryptOrEncryptString(context, sdkInstance, inboxEntity.message)
            )

            // 3. add all other details
            put(
                "gtime",
                inboxEntity.receivedTime
            )
            put(
                "msgclicked",
                inboxEntity.clickStatus
            )
            put(
                "msgttl",
                inboxEntity.ttl
            )
            put(
                "msg_tag",
                inboxEntity.tag
            )
            put(
                "campaign_id",
                inboxEntity.campaignId
            )
        }

        return contentValues
    }

    /**
     * With a real id the values carry _ID, so KeyValueStore.update writes the existing row's id
     * back together with the new value and timestamp.
     */
    fun keyValueToValues(entity: KeyValueEntity): ContentValues {
        val contentValues = ContentValues()
        if (entity.id != -1L) {
            contentValues.put(
                BaseColumns._ID,
                entity.id
            )
        }
        with(contentValues) {
            put("key", entity.key)
            put(
                "value",
                StorageUtils.decryptOrEncryptString(context, sdkInstance, entity.value)
            )
            put("timestamp", entity.timeStamp)
        }
        return contentValues
    }

    /**
     * Reads columns 0 to 3 as id, key, value and timestamp, so the projection used by
     * KeyValueStore.get must return them in that order.
     */
    fun cursorToKeyValue(cursor: Cursor): KeyValueEntity =
        KeyValueEntity(
            id = cursor.getLong(0),
            key = cursor.getString(1),
            value = StorageUtils.encryptOrDecryptString(context, sdkInstance, cursor.getString(2)),
            timeStamp = cursor.getLong(3)
        )

}
