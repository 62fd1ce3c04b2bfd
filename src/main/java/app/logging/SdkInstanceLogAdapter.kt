/*
 * Sends messages to the log batcher of one SDK instance, accepting a level only when that
 * instance's logger config is enabled and set at or above it; the tag and sub-tag are dropped.
 */
package app.logging

import android.content.Context
import app.api.ApiManager
import app.logging.model.NamedPayload
import com.moengage.core.internal.model.SdkInstance

class SdkInstanceLogAdapter(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<NamedPayload>,
        throwable: Throwable?
    ) {
        ApiManager.getLogBatcher(context, sdkInstance).log(logLevel, message, logData, throwable)
    }

    override fun isLoggable(logLevel: Int): Boolean {
        return LogUtils.isLogEnabled(sdkInstance.c().f(), logLevel)
    }
}
