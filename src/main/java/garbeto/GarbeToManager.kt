/*
 * Forwards notification calls to an optional GarbeToHandler implementation, which is looked up by
 * class name when the object is first initialised. When the lookup fails, handler stays null and
 * each method falls back to an empty NotificationBuilderState, an empty module list, false, or no
 * action. isHandlerLoaded tells callers which of the two modes is active.
 */
package garbeto

import android.content.Context
import android.os.Bundle
import notification.NotificationBuilderState
import notification.NotificationMetaData
import logging.FeatureCatalog
import com.moengage.core.internal.model.SdkInstance
import model.ModuleInfo
import payload.CampaignPayload

object GarbeToManager {

    /**
     * Written only by loadHandler during initialisation; null means no module is present.
     */
    private var handler: GarbeToHandler? = null

    init {
        loadHandler()
    }

    /**
     * Catching Throwable covers a missing class, a failed instantiation and a failed cast alike;
     * each is only logged and leaves handler null.
     */
    private fun loadHandler() {
        try {
            val instance = Class.forName("com.moengage.garbeto.internal.GarbeToHandlerImpl")
                .newInstance()
            handler = instance as GarbeToHandler
        } catch (t: Throwable) {
            FeatureCatalog.log(3) {
                "PushBase_8.3.2_GarbeToManager loadHandler() : GarbeTo module not found."
            }
        }
    }

    fun buildNotification(
        context: Context,
        metaData: NotificationMetaData,
        sdkInstance: SdkInstance
    ): NotificationBuilderState {
        return handler?.createNotification(context, metaData, sdkInstance) ?: NotificationBuilderState()
    }

    fun onAppClosed(context: Context, sdkInstance: SdkInstance) {
        handler?.onAppClosed(context, sdkInstance)
    }

    fun getModuleInfo(): List<ModuleInfo> {
        return handler?.getModuleInfo() ?: emptyList()
    }

    fun isHandlerLoaded() = handler != null

    fun initialiseModule(context: Context, sdkInstance: SdkInstance) {
        handler?.initialise(context, sdkInstance)
    }

    fun handleNotification(context: Context, notificationPayload: CampaignPayload, sdkInstance: SdkInstance): Boolean {
        return handler?.handleNotification(context, notificationPayload, sdkInstance) ?: false
    }

    fun showRichPush(context: Context, payload: Bundle, sdkInstance: SdkInstance) {
        handler?.showRichPush(context, payload, sdkInstance)
    }
}
