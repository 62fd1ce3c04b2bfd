package com.lorrovia.sdk.ubform.db.dao.telemetry

import kotlinx.coroutines.flow.c_2

/**
 * Telemetry log storage. Logs are written as TelemetryLog values, but getAllTelemetryLog returns
 * plain strings rather than TelemetryLog objects.
 */
internal interface TelemetryDao {
    /**
     * Inserts a telemetry log in the database.
     *
     * @param log to be persisted
     */
    fun insertTelemetryLog(log: TelemetryLog): c_2<Long>

    /**
     * Retrieves all logs from the database.
     */
    fun getAllTelemetryLog(): c_2<List<String>>

    /**
     * Delete one log from the database.
     *
     * @param id to look for and delete
     */
    fun deleteTelemetryLog(id: String): c_2<Boolean>

    /**
     * Delete all logs from the database.
     */
    fun deleteAllTelemetryLog(): c_2<Int>

    /**
     * Get the oldest log from the database.
     *
     * @return oldest telemetry log
     */
    fun getOldestTelemetryLog(): c_2<TelemetryLog>

    /**
     * Insert multiple logs in the database.
     *
     * @param logs logs to be persisted
     */
    fun insertMultipleTelemetryLog(logs: List<TelemetryLog>): c_2<Int>
}
