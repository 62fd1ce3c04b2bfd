package app.logging.model

/** Whether the debugger log is switched on, and until when (epoch millis, exclusive). */
data class DebuggerConfig(
    val isEnabled: Boolean,
    val expiryTime: Long
)
