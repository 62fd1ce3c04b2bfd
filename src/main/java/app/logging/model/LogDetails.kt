package app.logging.model

/** The body of one stored log entry: the message, its payloads and the stack trace, if any. */
data class LogDetails(
    val message: String,
    val logData: List<NamedPayload>,
    val exception: String
)
