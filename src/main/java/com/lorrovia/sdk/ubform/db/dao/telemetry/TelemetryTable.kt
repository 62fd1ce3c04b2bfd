/*
 * Defines the telemetry table by filling the companion's table and column names into SQL format
 * templates, and runs the resulting statements through the inTransaction extension, returning its
 * Flow.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.database.sqlite.SQLiteDatabase

import com.lorrovia.sdk.ubform.db.UbTable
import com.lorrovia.sdk.ubform.utils.ext.inTransaction

import kotlinx.coroutines.flow.Flow

internal class TelemetryTable : UbTable {
    override val tableName = TABLE_NAME

    /**
     * Placeholders fill in order: table name, id column as primary key, log column.
     */
    override val createQuery = "CREATE TABLE IF NOT EXISTS %s (%s VARCHAR PRIMARY KEY, %s VARCHAR);"

    override val dropQuery = "DROP TABLE IF EXISTS %s"

    override fun generateCreateQuery(): String = String.format(createQuery, tableName, COLUMN_ID, COLUMN_LOG)

    override fun generateDropQuery(): String = String.format(dropQuery, tableName)

    override fun onCreate(sqLiteDatabase: SQLiteDatabase): Flow<Unit> = sqLiteDatabase.inTransaction { it.execSQL(generateCreateQuery()) }

    /**
     * Dropping first is needed because the create statement skips an existing table, so an upgrade
     * discards all stored logs.
     */
    override fun onUpgrade(sqLiteDatabase: SQLiteDatabase): Flow<Unit> = sqLiteDatabase.inTransaction {
        it.execSQL(generateDropQuery())
        it.execSQL(generateCreateQuery())
    }

    companion object {
        const val TABLE_NAME = "telemetry"
        const val COLUMN_ID = "_id"
        const val COLUMN_LOG = "log"
    }
}
