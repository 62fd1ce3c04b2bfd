package remote.config

/**
 * Class to hold the handled attributes to modify the log behaviour
 */
internal class LoggerConfig(val logLevel: Int, val isLoggingEnabled: Boolean)
