/*
 * Keeps process-wide in-app state shared by every SDK instance: the current campaign, a
 * synchronized campaign list and a synchronized map of views keyed by campaign id. Lookups filter
 * these by the id that sdkInstance.b().a() returns.
 */
package inapp.cache

import android.content.Context
import android.view.View
import app.logging.Logger2
import app.utils.CoreUtils
import com.moengage.core.internal.model.SdkInstance
import inapp.meta.InAppConfigMeta
import java.util.Collections

internal object InAppGlobalCache {
    internal var currentCampaign: InAppConfigMeta? = null
    internal val campaigns = Collections.synchronizedList(mutableListOf<InAppConfigMeta>())
    internal val campaignViews = Collections.synchronizedMap(mutableMapOf<String, View>())

    internal fun cacheVisibleCampaignView(
        sdkInstance: SdkInstance, context: Context,
        campaignId: String, view: View
    ) {
        Logger2.log(sdkInstance.d) { "InApp_8.7.1_InAppGlobalCache cacheVisibleCampaignViewInRequired() : " }
        if (!CoreUtils.isTvDevice(context)) {
            Logger2.log(sdkInstance.d) { "InApp_8.7.1_InAppGlobalCache cacheVisibleCampaignViewInRequired() : platform type is not tv" }
            return
        }
        // Only reached on TV devices; a later view for the same campaign id replaces the earlier
        // one.
        campaignViews[campaignId] = view
    }

    internal fun getAllVisibleInAppForInstance(sdkInstance: SdkInstance): Map<String, InAppConfigMeta> {
        Logger2.log(sdkInstance.d) { "InApp_8.7.1_InAppGlobalCache getAllVisibleInAppForInstance() : " }
        val campaigns = mutableMapOf<String, InAppConfigMeta>()
        currentCampaign?.run {
            if (instanceId == sdkInstance.b().a()) {
                campaigns[campaignId] = this
            }
        }
        // Iterating a synchronizedList is not atomic by itself, so the list's lock is held for the
        // whole loop. A list entry overwrites a current campaign that has the same id.
        synchronized(InAppGlobalCache.campaigns) { InAppGlobalCache.campaigns.forEach {
            if (it.instanceId == sdkInstance.b().a()) {
                campaigns[it.campaignId] = it
            }
        } }
        Logger2.log(sdkInstance.d) { "InApp_8.7.1_InAppGlobalCache getAllVisibleInAppForInstance() : visible campaigns $campaigns" }
        return campaigns
    }
}
