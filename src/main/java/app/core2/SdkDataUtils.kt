/*
 * Hands pending-data work to the default SDK instance and reports whether an instance's REST
 * client is initialised.
 */
package app.core2

import android.content.Context
import app.instance.ApiManager
import app.instance.PendingDataHandler
import com.moengage.core.internal.SdkInstanceStore

/**
 * Does nothing when there is no default instance.
 */
internal fun dispatchPendingData(context: Context) {
    SdkInstanceStore.getDefaultInstance()?.let {
        PendingDataHandler(it).dispatchPendingData(context)
    }
}

internal fun purgePendingData(context: Context) {
    SdkInstanceStore.getDefaultInstance()?.let {
        PendingDataHandler(it).purgePendingData(context)
    }
}

/**
 * Returns false when no instance is registered for appId.
 */
internal fun isInstanceEnabled(appId: String): Boolean = SdkInstanceStore.getInstance(appId)?.let {
    ApiManager.getApiManager(it).restClient.isInitialised()
} ?: false
