package com.lorrovia.sdk.ubform.db.dao.telemetry

import kotlinx.coroutines.flow.Flow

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
    fun insertTelemetryLog(log: TelemetryLog): Flow<Long>

    /**
     * Retrieves all logs from the database.
     */
    fun getAllTelemetryLog(): Flow<List<String>>

    /**
     * Delete one log from the database.
     *
     * @param id to look for and delete
     */
    fun deleteTelemetryLog(id: String): Flow<Boolean>

    /**
     * Delete all logs from the database.
     */
    fun deleteAllTelemetryLog(): Flow<Int>

    /**
     * Get the oldest log from the database.
     *
     * @return oldest telemetry log
     */
    fun getOldestTelemetryLog(): Flow<TelemetryLog>

    /**
     * Insert multiple logs in the database.
     *
     * @param logs logs to be persisted
     */
    fun insertMultipleTelemetryLog(logs: List<TelemetryLog>): Flow<Int>
}
