/*
 * Stores telemetry logs as id and text rows and reads them back. Each operation is wrapped by
 * inTransaction into a Flow that touches the database only when collected. Inserts use
 * CONFLICT_REPLACE, so a row that clashes on a unique constraint is overwritten rather than
 * rejected.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.lorrovia.sdk.ubform.db.dao.telemetry.TelemetryTable.Companion.COLUMN_ID
import com.lorrovia.sdk.ubform.db.dao.telemetry.TelemetryTable.Companion.COLUMN_LOG
import com.lorrovia.sdk.ubform.db.dao.telemetry.TelemetryTable.Companion.TABLE_NAME
import com.lorrovia.sdk.ubform.utils.ext.inTransaction

import kotlinx.coroutines.flow.Flow

/** Reads and writes the telemetry table; each call runs in its own transaction. */
internal object TelemetryDataSource {

    fun insert(db: SQLiteDatabase, log: TelemetryLog): Flow<Long> =
        db.inTransaction { it.insertWithOnConflict(TABLE_NAME, null, values(log), SQLiteDatabase.CONFLICT_REPLACE) }

    /**
     * A failed row makes insertWithOnConflict return -1 and is left out of the count without
     * stopping the rest, e.g. three logs with one failure emit 2.
     */
    fun insertMultiple(db: SQLiteDatabase, logs: List<TelemetryLog>): Flow<Int> = db.inTransaction { database ->
        logs.count { database.insertWithOnConflict(TABLE_NAME, null, values(it), SQLiteDatabase.CONFLICT_REPLACE) != -1L }
    }

    fun getAll(db: SQLiteDatabase): Flow<List<String>> = db.inTransaction { database ->
        val logs = mutableListOf<String>()
        // A null cursor leaves the list empty, and use closes the cursor once the rows are read.
        database.query(TABLE_NAME, arrayOf(COLUMN_LOG), null, null, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows whose log text is null are skipped, so the list can be shorter than the row
                // count.
                cursor.getString(0)?.let { logs.add(it) }
            }
        }
        logs
    }

    /** The log stored first (lowest row id); both fields are null when the table is empty. */
    fun getOldestLog(db: SQLiteDatabase): Flow<TelemetryLog> = db.inTransaction { database ->
        database.query(TABLE_NAME, arrayOf(COLUMN_ID, COLUMN_LOG), null, null, null, null, "rowid ASC", "1")?.use { cursor ->
            if (cursor.moveToFirst()) TelemetryLog(cursor.getString(0), cursor.getString(1)) else null
        } ?: TelemetryLog(null, null)
    }

    /**
     * Emits true when at least one row with that id was removed, false when none matched.
     */
    fun delete(db: SQLiteDatabase, id: String): Flow<Boolean> =
        db.inTransaction { it.delete(TABLE_NAME, "$COLUMN_ID = ?", arrayOf(id)) > 0 }

    /**
     * A null where clause removes every row, and the flow emits how many went.
     */
    fun deleteAll(db: SQLiteDatabase): Flow<Int> = db.inTransaction { it.delete(TABLE_NAME, null, null) }

    private fun values(log: TelemetryLog) = ContentValues().apply {
        put(COLUMN_ID, log.id)
        put(COLUMN_LOG, log.log)
    }
}
