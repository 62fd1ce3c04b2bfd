/*
 * Forwards every TelemetryDao call to the TelemetryDataSource method of the same purpose, always
 * passing the database given at construction, and returns that method's Flow unchanged, so query,
 * insert and delete behaviour all live in the data source.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.database.sqlite.SQLiteDatabase

import kotlinx.coroutines.flow.Flow

/**
 * Enables use of telemetry logs stored in local database.
 *
 * @param db Underlying SQLiteDatabase DB
 * @param telemetryDataSource Underlying SQL source
 */
internal class TelemetryDaoImpl(private val db: SQLiteDatabase, private val telemetryDataSource: TelemetryDataSource) :
    TelemetryDao {

    override fun insertTelemetryLog(log: TelemetryLog): Flow<Long> {
        return telemetryDataSource.insert(db, log)
    }

    override fun getAllTelemetryLog(): Flow<List<String>> {
        return telemetryDataSource.getAll(db)
    }

    override fun deleteTelemetryLog(id: String): Flow<Boolean> {
        return telemetryDataSource.delete(db, id)
    }

    override fun deleteAllTelemetryLog(): Flow<Int> {
        return telemetryDataSource.deleteAll(db)
    }

    /**
     * Which row counts as oldest is decided by the data source, not here.
     */
    override fun getOldestTelemetryLog(): Flow<TelemetryLog> {
        return telemetryDataSource.getOldestLog(db)
    }

    override fun insertMultipleTelemetryLog(logs: List<TelemetryLog>): Flow<Int> {
        return telemetryDataSource.insertMultiple(db, logs)
    }
}
