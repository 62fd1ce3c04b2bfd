/*
 * Forwards each message to the log batcher of every registered SDK instance whose logger config
 * allows the level, so one call may be stored once for each such instance.
 */
package app.logging

import android.content.Context
import app.api.ApiManager
import com.moengage.core.internal.SdkInstanceStore
import app.logging.model.NamedPayload
import com.moengage.core.internal.model.SdkInstance

class DatabaseLogAdapter(
    private val context: Context
) : LogAdapter {

    private fun isEnabledFor(sdkInstance: SdkInstance, logLevel: Int): Boolean {
        return LogUtils.isLogEnabled(sdkInstance.c().f(), logLevel)
    }

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<NamedPayload>,
        throwable: Throwable?
    ) {
        // A failure in fetching instances or batchers is swallowed, so logging never throws to the
        // caller.
        try {
            SdkInstanceStore.getAllInstances().values.forEach {
                if (isEnabledFor(it, logLevel)) {
                    ApiManager.getLogBatcher(context, it).log(logLevel, message, logData, throwable)
                }
            }
        } catch (_: Throwable) {
            // no-op
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        // Always true, because log does the filtering for each instance.
        return true
    }
}
