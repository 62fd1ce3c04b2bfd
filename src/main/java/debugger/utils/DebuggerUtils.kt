package debugger.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.debugger.DebuggerInfo
import app.logging.Logger2
import com.moengage.core.internal.model.SdkInstance
import environment.Environment2
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import com.moengage.core.internal.SdkInstanceStore

/**
 * Contains Debugger utility functions.
 *
 *
 */
internal object DebuggerUtils {

    /**
     * Resolves the environment based on the current Build Type and the provided [environment].
     *
     * @param isDebugBuild is this a debug build
     * @param environment the environment configured by the user
     * @return Returns the resolved environment as string based on current Build Type.
     */
    @JvmStatic
    internal fun resolveEnvironment(isDebugBuild: Boolean, environment: Environment2): String {
        // Resolve the environment
        var envToShow = environment
        // Only DEFAULT is resolved from the build type: a debug build gives TEST, any other gives
        // LIVE. An explicit environment is returned unchanged.
        if (environment == Environment2.DEFAULT) {
            envToShow = when {
                isDebugBuild -> Environment2.TEST
                else -> Environment2.LIVE
            }
        }
        return envToShow.toString()
    }

    /**
     * getInstanceFromDeepLink extracts Workspace ID from intent extras and returns the associated
     * SDK Instance.
     *
     * @param extras bundle associated with the deep link
     * @throws UnsupportedOperationException when trying to integrate release instance in debug build and vice versa
     */
    @Throws(UnsupportedOperationException::class)
    @JvmStatic
    internal fun getInstanceFromDeepLink(extras: Bundle?): SdkInstance? {
        // A missing bundle or a missing appId is logged and yields null rather than an exception.
        if (extras == null) {
            Logger2.log { "SDKDebugger_1.2.0_Utils getInstanceFromDeepLink() : Workspace id not present in extras." }
            return null
        }
        val workspaceId = extras.getString("appId")

        if (workspaceId == null) {
            Logger2.log { "SDKDebugger_1.2.0_Utils getInstanceFromDeepLink() : Workspace id not present in extras." }
            return null
        }
        // A trailing _DEBUG is cut off at its first occurrence to get the instance id, so
        // "abc_DEBUG" gives "abc".
        val sdkId: String = if (workspaceId.endsWith("_DEBUG")) {
            workspaceId.substring(0, workspaceId.lastIndexOf("_DEBUG"))
        } else workspaceId

        val debuggerInstance = SdkInstanceStore.getInstance(sdkId) ?: run {
            Logger2.log { "SDKDebugger_1.2.0_Utils getInstanceFromDeepLink() : Instance not found." }
            return null
        }

        when {
            // The suffix must agree with the instance's b().c() flag. A mismatch throws
            // UnsupportedOperationException instead of returning the instance.
            workspaceId.endsWith("_DEBUG") && !debuggerInstance.b().c() -> {
                throw UnsupportedOperationException("Live Environment Integration cannot be verified in Debug Build")
            }

            !workspaceId.endsWith("_DEBUG") && debuggerInstance.b().c() -> {
                throw UnsupportedOperationException("Test Environment Integration cannot be verified in Release Build")
            }
        }

        return debuggerInstance
    }

    /**
     * Formats [debuggerInfo] as text for sharing the integration verification details.
     *
     * @return Debugger Info as [String]
     */
    @JvmStatic
    internal fun formatDebuggerInfo(debuggerInfo: DebuggerInfo): String {
        // trimIndent strips the shared indentation, so each line starts at column zero.
        return """
        Status: ${debuggerInfo.status}
        Log Level: ${debuggerInfo.logLevel}
        Start Time: ${debuggerInfo.startTime}
        End Time: ${debuggerInfo.endTime}
        Time Zone: ${debuggerInfo.timeZone}
        Workspace Id: ${debuggerInfo.workspaceId}
        SDK Environment: ${debuggerInfo.environment}
        Device Id: ${debuggerInfo.deviceId}
        Unique Id: ${debuggerInfo.uniqueId}
    """.trimIndent()
    }

    /**
     * Utility method for calculating the Timezone offset for the given Timezone
     *
     * @param timeZone of the device
     * @param currentTimeMillis current time in millis
     * @return Timezone offset as a user readable string (Ex: UTC +05:30)
     */
    @JvmStatic
    internal fun formatUtcOffset(timeZone: TimeZone, currentTimeMillis: Long): String {
        // getOffset includes daylight saving at the given instant, so the result depends on
        // currentTimeMillis as well as the zone.
        val offset = timeZone.getOffset(currentTimeMillis)
        val buffer = StringBuilder()
        val hours = offset / (60 * 60 * 1000)
        val minutes = offset / (60 * 1000) % 60
        // Integer division and % keep the sign, so both parts are made absolute and the sign is
        // written once. For example, -12,600,000 ms gives -3 and -30, printed as "UTC -03:30".
        // 19,800,000 ms gives "UTC +05:30", and zero gives "UTC +00:00".
        val parsedHours: Double = abs(hours.toDouble())
        val parsedMinutes: Double = abs(minutes.toDouble())
        val formattedHours =
            String.format(Locale.ENGLISH, "%02.0f:%02.0f", parsedHours, parsedMinutes)
        buffer.append("UTC ").append(if (offset >= 0) "+" else "-").append(formattedHours)
        return buffer.toString()
    }

    /**
     * Shares [debuggerInfo] as plain text through a send intent.
     *
     * @param activity An Activity object.
     * @param debuggerInfo Debugger Info bundle.
     */
    @JvmStatic
    internal fun shareDebuggerInfo(activity: Activity, debuggerInfo: DebuggerInfo) {
        // Any failure while building or launching the intent is logged, not rethrown.
        try {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, debuggerInfo.subject)
                putExtra(Intent.EXTRA_TEXT, formatDebuggerInfo(debuggerInfo))
            }
            // The share sheet opens only when some activity resolves the intent. Otherwise nothing
            // happens.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        } catch (error: Throwable) {
            Logger2.log(level = 1, throwable = error) {
                "SDKDebugger_1.2.0_Utils shareText(): "
            }
        }
    }
}
