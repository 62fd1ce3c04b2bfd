package com.lorrovia.sdk.ubform.db.dao.telemetry

import android.database.sqlite.SQLiteDatabase

import kotlinx.coroutines.flow.c_2

/**
 * Enables use of telemetry logs stored in local database.
 *
 * @param db Underlying SQLiteDatabase DB
 * @param telemetryDataSource Underlying SQL source
 */
internal class TelemetryDaoImpl(private val db: SQLiteDatabase, private val telemetryDataSource: TelemetryDataSource) :
    TelemetryDao {

    /**
     * Each method passes the held db to telemetryDataSource, so this class adds no logic of its
     * own. Every result comes straight from the data source with the same return type.
     */
    override fun insertTelemetryLog(log: TelemetryLog): c_2<Long> {
        return telemetryDataSource.insert(db, log)
    }

    override fun getAllTelemetryLog(): c_2<List<String>> {
        return telemetryDataSource.getAll(db)
    }

    override fun deleteTelemetryLog(id: String): c_2<Boolean> {
        return telemetryDataSource.delete(db, id)
    }

    override fun deleteAllTelemetryLog(): c_2<Int> {
        return telemetryDataSource.deleteAll(db)
    }

    override fun getOldestTelemetryLog(): c_2<TelemetryLog> {
        return telemetryDataSource.getOldestLog(db)
    }

    override fun insertMultipleTelemetryLog(logs: List<TelemetryLog>): c_2<Int> {
        return telemetryDataSource.insertMultiple(db, logs)
    }
}
