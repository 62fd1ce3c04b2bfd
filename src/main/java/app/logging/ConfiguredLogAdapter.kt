/*
 * Writes messages with their payloads to Logcat, gated by a log configuration and feature flags;
 * any error while printing is swallowed.
 */
package app.logging

import app.config4.LogConfig
import app.logging.model.NamedPayload
import app.moengage.sdk.FeatureFlags2

class ConfiguredLogAdapter(
    private val logConfig: LogConfig
) : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<NamedPayload>,
        throwable: Throwable?
    ) {
        try {
            LogUtils.printLog(logLevel, tag, subTag, LogUtils.formatWithData(logData, message), throwable)
        } catch (_: Throwable) {
            // no-op
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        // A level passes only when release logging or the logs flag is on, tracking is on, and the
        // configured level is at or above the request: a configured level of 3 lets levels 1 to 3
        // through.
        return (logConfig.isEnabledForReleaseBuild || FeatureFlags2.isLogsEnabled) &&
                logConfig.level >= logLevel &&
                FeatureFlags2.isTrackingEnabled
    }
}
