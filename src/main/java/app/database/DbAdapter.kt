package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper

/**
 * Reads and writes the tables of one SDK database; values always go in as selection arguments.
 */
class DbAdapter(private val databaseHelper: SQLiteOpenHelper) {

    fun query(tableName: String, queryParams: QueryParams): Cursor? {
        return databaseHelper.readableDatabase.query(
            tableName,
            queryParams.columns,
            queryParams.whereClause?.selection,
            queryParams.whereClause?.selectionArgs,
            null,
            null,
            null
        )
    }

    /**
     * Returns the new row's id, or -1 when the insert failed.
     */
    fun insert(tableName: String, contentValues: ContentValues): Long {
        return databaseHelper.writableDatabase.insert(tableName, null, contentValues)
    }

    /**
     * Returns the number of rows changed; a null whereClause changes every row.
     */
    fun update(tableName: String, contentValues: ContentValues, whereClause: WhereClause?): Int {
        return databaseHelper.writableDatabase.update(
            tableName,
            contentValues,
            whereClause?.selection,
            whereClause?.selectionArgs
        )
    }

    /**
     * Returns the number of rows deleted; a null whereClause deletes every row.
     */
    fun delete(tableName: String, whereClause: WhereClause?): Int {
        return databaseHelper.writableDatabase.delete(
            tableName,
            whereClause?.selection,
            whereClause?.selectionArgs
        )
    }
}
