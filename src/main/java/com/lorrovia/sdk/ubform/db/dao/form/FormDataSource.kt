package com.lorrovia.sdk.ubform.db.dao.form

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns

import com.lorrovia.sdk.ubform.utils.ext.inTransaction

import kotlinx.coroutines.flow.Flow

/**
 * Enables use of forms from the local SQLite DB.
 */
internal object FormDataSource {

    /**
     * Inserts a form in the database.
     *
     * @param db database to insert into
     * @param formId form id to persist
     * @param formStr form content
     */
    fun insert(db: SQLiteDatabase, formId: String, formStr: String): Flow<Long> {
        val values = ContentValues()
        values.put("_id", formId)
        values.put("json", formStr)

        // CONFLICT_REPLACE makes saving an existing form id overwrite its stored json, so saving
        // the same id twice leaves one row holding the newest content.
        return db.inTransaction { it.insertWithOnConflict("forms", null, values, SQLiteDatabase.CONFLICT_REPLACE) }
    }

    /**
     * Delete all forms stored in the database.
     *
     * @param db database to delete all forms from
     */
    fun deleteAll(db: SQLiteDatabase): Flow<Int> {
        // A null where clause deletes every row in "forms"; the count of removed rows is returned.
        return db.inTransaction { it.delete("forms", null, null) }
    }

    /**
     * Get the form with the ID.
     *
     * @param db database where the form is stored
     * @param formId id of the forms to retrieve
     * @return form content
     */
    fun getFormById(db: SQLiteDatabase, formId: String): Flow<String> {
        val projection = arrayOf("json")
        val selectionArgs = arrayOf(formId)
        return db.inTransaction {
            // The id is bound through the "?" placeholder rather than joined into the SQL text;
            // BaseColumns._ID is the same "_id" column written by insert.
            db.query("forms", projection, "${BaseColumns._ID} = ?", selectionArgs, null, null, null)?.run {
                // A missing id yields an empty string rather than an error, so callers cannot tell
                // a missing form from one saved with empty json.
                val json = if (moveToFirst()) getString(0) else ""
                // The cursor is closed before its value is returned.
                close()
                json
            } ?: ""
        }
    }
}
