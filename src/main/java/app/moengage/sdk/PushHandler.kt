package app.moengage.sdk

import android.os.Bundle
import app.core2.AppIdHelper
import app.core2.SdkDataUtils

/**
 * Payloads without an app id are ignored.
 */
fun handlePushPayload(pushPayload: Bundle) {
    val appId = AppIdHelper.getAppIdFromBundle(pushPayload) ?: return // Fast exit if appId is missing
    dispatchPushForApp(appId)
}

fun dispatchPushForApp(appId: String) {
    // Dispatches to the in-app handler only when the instance is enabled; nothing happens if no
    // handler is registered for the id.
    if (SdkDataUtils.isInstanceEnabled(appId)) {
        SdkRegistry.getInAppHandler(appId)?.dispatch()
    }
}
