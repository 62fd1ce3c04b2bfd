/*
 * Records the device's current notification permission as a device attribute and stamps the user's
 * last tracked time. When asked, it then triggers a sync through the app-id helper.
 */
package permission

import android.content.Context

import app.core2.AppIdHelper

import app.utils.CoreUtils
import utils.DateTimeUtils

import com.moengage.core.internal.model.SdkInstance

import attribute.Attribute
import attribute.AttributeType

import core.ApiManager

/**
 * Tracks whether user has enabled or disabled notification permission.
 */
fun trackNotificationPermissionState(
    context: Context,
    sdkInstance: SdkInstance,
    shouldIgnoreCachedValue: Boolean = false,
    shouldTriggerSync: Boolean = false
) {
    sdkInstance.logger.print { "Core_PermissionTracker trackNotificationPermissionState() : shouldIgnoreCachedValue: $shouldIgnoreCachedValue, shouldTriggerSync: $shouldTriggerSync" }
    val isEnabled = CoreUtils.isNotificationEnabled(context)
    sdkInstance.logger.print { "Core_PermissionTracker trackNotificationPermissionState() : isNotificationEnabled: $isEnabled" }
    // The state is stored as a Boolean under moe_push_opted, and shouldIgnoreCachedValue is passed
    // on to the attribute handler unchanged.
    ApiManager.getAttributeApi(sdkInstance).attributeHandler.trackAttribute(
        context,
        Attribute(
            "moe_push_opted", isEnabled,
            AttributeType.DEVICE
        ), shouldIgnoreCachedValue
    )
    // The timestamp is updated on every call, whatever the permission state is.
    ApiManager.getUserApi(context, sdkInstance)
        .updateLastTrackedTime(DateTimeUtils.getCurrentTimestamp())
    // Sync is opt-in, so with the default false the function ends after the timestamp update.
    if (shouldTriggerSync) {
        sdkInstance.logger.print { "Core_PermissionTracker trackNotificationPermissionState() : triggering data sync." }
        AppIdHelper.handleAppId(context, sdkInstance.b().a())
    }
}
