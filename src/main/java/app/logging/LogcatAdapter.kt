/*
 * Prints messages with their payloads to Logcat without a sub-tag, at any level, while the logs or
 * in-app flag is on and tracking is enabled; any error while printing is swallowed.
 */
package app.logging

import app.logging.model.NamedPayload
import app.moengage.sdk.FeatureFlags2

class LogcatAdapter : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<NamedPayload>,
        throwable: Throwable?
    ) {
        try {
            LogUtils.printLog(logLevel, tag, "", LogUtils.formatWithData(logData, message), throwable)
        } catch (_: Throwable) {
            // no-op
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        return (FeatureFlags2.isLogsEnabled || FeatureFlags2.isInAppEnabled) &&
                FeatureFlags2.isTrackingEnabled
    }
}
