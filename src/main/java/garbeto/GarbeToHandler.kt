/*
 * Declares what the optional notification module must provide on top of BaseApi: setup,
 * notification handling and building, rich push display and app-close handling, each given the
 * Context and SdkInstance.
 */
package garbeto

import android.content.Context
import android.os.Bundle
import notification.NotificationBuilderState
import notification.NotificationMetaData
import com.moengage.core.internal.model.SdkInstance
import api.BaseApi
import payload.CampaignPayload

/**
 * Contract implemented by the optional rich notification module and loaded reflectively by
 * GarbeToManager.
 */
interface GarbeToHandler : BaseApi {
    /**
     * GarbeToManager reports false for this call when no implementation is loaded.
     */
    fun handleNotification(
        context: Context,
        payload: CampaignPayload,
        sdkInstance: SdkInstance
    ): Boolean
    fun initialise(context: Context, sdkInstance: SdkInstance)
    fun createNotification(
        context: Context,
        metaData: NotificationMetaData,
        sdkInstance: SdkInstance
    ): NotificationBuilderState
    fun onAppClosed(context: Context, sdkInstance: SdkInstance)
    fun showRichPush(context: Context, payload: Bundle, sdkInstance: SdkInstance)
}
