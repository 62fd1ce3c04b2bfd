package app.logging.model

/** One log line as it is batched and stored: level name, time stamp and details. */
data class LogEntry(
    val level: String,
    val timeStamp: String,
    val details: LogDetails
)
