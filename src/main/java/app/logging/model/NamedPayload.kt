package app.logging.model

/** One named value that a log line carries besides its message. */
data class NamedPayload(val name: String, val value: Any?)
