package com.lorrovia.sdk.ubform.db

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/** A table of the SDK's database: its name, its create and drop statements, and how to set it up. */
internal interface UbTable {
    val tableName: String
    val createQuery: String
    val dropQuery: String

    fun generateCreateQuery(): String

    fun generateDropQuery(): String

    fun onCreate(sqLiteDatabase: SQLiteDatabase): Flow<Unit>

    fun onUpgrade(sqLiteDatabase: SQLiteDatabase): Flow<Unit>
}
