/*
 * Helpers that the adapters and the batcher use to format, gate and print log output. Config
 * checks compare a configured level with the requested one, text helpers build the message and the
 * stack trace, and printLog sends the result to the matching Logcat call.
 */
package app.logging

import android.util.Log
import app.logging.model.DebuggerConfig
import app.logging.model.NamedPayload
import remote.config.LoggerConfig
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object LogUtils {

    private val json = Json {
        encodeDefaults = true
        ignoreUnknownKeys = true
    }

    fun formatWithData(logData: List<NamedPayload>, message: String): String {
        var finalMessage = message

        // Each payload adds "{ name: value} ", so "Sent" with one payload a=1 becomes "Sent{ a: 1}
        // ".
        logData.forEach { namedPayload ->
            finalMessage += "{ ${namedPayload.name}: ${namedPayload.value}} "
        }

        return finalMessage
    }

    fun <T> serialize(serializer: kotlinx.serialization.KSerializer<T>, data: T): String {
        // When serialization fails, the failure is logged at error level and the value's toString
        // is returned instead.
        return try {
            json.encodeToString(serializer, data)
        } catch (e: SerializationException) {
            Logger2.log(1, e) {
                "Core__LogUtil getSerializedEncodedData():"
            }
            data.toString()
        }
    }

    fun stackTraceToString(tr: Throwable?): String {
        if (tr == null) {
            return ""
        }
        var throwable: Throwable? = tr
        // Walks the cause chain; if any link is an UnknownHostException, the whole trace is left
        // out and an empty string is returned.
        while (throwable != null) {
            if (throwable is UnknownHostException) {
                return ""
            }
            throwable = throwable.cause
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        tr.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    @JvmName("isDebuggerLogEnabled")
    fun isDebuggerLogEnabled(debuggerLogConfig: DebuggerConfig, currentTime: Long): Boolean {
        // Enabled only while the expiry time is later than currentTime.
        return debuggerLogConfig.isEnabled && debuggerLogConfig.expiryTime > currentTime
    }

    internal fun isLogEnabled(logConfig: LoggerConfig, logLevel: Int): Boolean {
        // A configured level of 4 accepts requests at levels 1 to 4 and rejects 5.
        return logConfig.isLoggingEnabled && logConfig.logLevel >= logLevel
    }

    @JvmName("printLog")
    fun printLog(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        throwable: Throwable?
    ) {
        val logMessage = if (subTag.isNotBlank()) {
            "$subTag $message"
        } else {
            message
        }
        // The message is checked rather than the prefixed text, so a blank message is skipped even
        // when a sub-tag is set.
        if (message.isBlank()) {
            return
        }
        // Levels as in LogLevels: 1 error, 2 warn, 3 info, 4 debug, 5 verbose
        when (logLevel) {
            // Any other level, including 0, prints nothing.
            1 -> {
                if (throwable != null) {
                    Log.e(tag, logMessage, throwable)
                } else {
                    Log.e(tag, logMessage)
                }
            }

            2 -> Log.w(tag, logMessage)
            3 -> Log.i(tag, logMessage)
            4 -> {
                printChunked(Log.DEBUG, tag, logMessage)
            }

            5 -> {
                printChunked(Log.VERBOSE, tag, logMessage)
            }
        }
    }

    private fun printChunked(priority: Int, tag: String, message: String) {
        var remaining = message
        // Text is split into pieces of 4000 characters: a 9000-character message prints as 4000,
        // 4000 and 1000.
        while (remaining.length > 4000) {
            val chunk = remaining.substring(0, 4000)
            Log.println(priority, tag, chunk)
            remaining = remaining.substring(4000)
        }
        Log.println(priority, tag, remaining)
    }
}
