/*
 * Holds one telemetry row: its id and text, each nullable.
 */
package com.lorrovia.sdk.ubform.db.dao.telemetry

data class TelemetryLog(val id: String?, val log: String?)
