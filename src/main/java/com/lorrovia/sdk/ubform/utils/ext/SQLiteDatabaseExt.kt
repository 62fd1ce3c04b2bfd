package com.lorrovia.sdk.ubform.utils.ext

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs block in a transaction of this database when the flow is collected and emits its result.
 * The transaction is committed only when block returns normally.
 */
fun <T> SQLiteDatabase.inTransaction(block: (SQLiteDatabase) -> T): Flow<T> = flow {
    beginTransaction()
    val result = try {
        block(this@inTransaction).also { setTransactionSuccessful() }
    } finally {
        endTransaction()
    }
    emit(result)
}
