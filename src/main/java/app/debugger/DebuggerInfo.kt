/*
 * Immutable snapshot of one debugger session: its status, log level, time range and identifying
 * ids, all held as text except the status.
 */
package app.debugger

data class DebuggerInfo(
    val subject: String,
    val debuggerStatus: DebuggerStatus,
    val logLevel: String,
    val startTime: String,
    val endTime: String,
    val workspaceId: String,
    val environment: String,
    val deviceId: String,
    val uniqueId: String,
    val timeZone: String
)
