/*
 * Selects which cached in-app campaign to deliver and sends it on. The general, nudge, triggered
 * and self-handled entry points each follow the same steps. They check
 * RemoteControlCache.isModuleEnabled, record activity, narrow a candidate list through
 * TokenAuthenticator and build a payload with the shared payloadBuilder. Depending on
 * RemoteControlCache.isDelayed and the payload type, the result goes to the controller's L, to
 * q().k, or straight back to the caller's listener. showDelayInApp completes the scheduled path:
 * it rechecks the module and display rules, and its finally block removes the campaign id from
 * pendingPayloads. Every public method catches Throwable and logs it, so failures inside the try
 * blocks are not rethrown.
 */
package inapp.builder

import android.content.Context
import app.notification3.BannerPosition
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.d_2
import core.attributes.AttributeTransformer
import core.event.EnrichedEvent
import app.utils.CoreUtils
import app.utils.DateTimeUtils2
import inapp.CampaignsCallback
import inapp.InAppDataCallback
import inapp.cache.InAppCache
import inapp.campaign.CampaignRef
import inapp.payload.AuroraWebviewHost
import inapp.payload.DeviceActions
import inapp.payload.ResponseInterceptor
import inapp.payload.SelfHandledPayload
import inapp.test.TestInAppEventHelper
import inapp.test.event.TestEvent

/**
 * Holds no mutable state of its own. The controller and payload builder are resolved once at
 * construction, while the cache is fetched from InAppModule each time it is needed rather than
 * being kept in a field.
 */
class ElreRioBuilder(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    /**
     * Prefixed to most log messages here; the messages in showDelayInApp do not use it.
     */
    private val tag = "InApp_8.7.1_ViewBuilder"
    /**
     * Resolved once for this sdkInstance; the immediate-display branches call q().k on it, while
     * the scheduling branches fetch the controller again from InAppModule.
     */
    private val inAppController = InAppModule.getController(sdkInstance)
    /**
     * Used both to build payloads and, through getCurrentTime, to supply the request time for the
     * eligibility checks.
     */
    private val payloadBuilder = InAppModule.getPayloadBuilder(context, sdkInstance)

    /**
     * Builds one payload from the campaign, the d_2.i() value (an empty string when that is null),
     * the cache's lastSyncTime and the device info. triggerMeta is passed only by
     * showTriggeredInApp. A null result is returned unchanged, and every caller treats null as a
     * reason to stop.
     */
    private fun getPayloadForCampaign(
        campaign: CampaignRef,
        triggerMeta: DeviceActions? = null
    ): ResponseInterceptor? {
        val payload = payloadBuilder.buildPayload(
            campaign = campaign,
            screenName = d_2.i() ?: "",
            lastSyncTime = InAppModule.getCache(sdkInstance).lastSyncTime,
            deviceInfo = CoreUtils.getDeviceInfo(context),
            triggerEventMeta = triggerMeta
        )
        sdkInstance.d.log { "$tag getPayloadForCampaign() : Campaign Payload: $payload" }
        return payload
    }

    /**
     * Batch form of getPayloadForCampaign with no trigger metadata; it returns a non-null holder
     * whose payloads list getSelfHandledInApps hands to the listener.
     */
    private fun getPayloadForCampaigns(
        campaigns: List<CampaignRef>
    ): AuroraWebviewHost {

        val payload = payloadBuilder.buildPayloads(
            campaigns = campaigns,
            screenName = d_2.i() ?: "",
            lastSyncTime = InAppModule.getCache(sdkInstance).lastSyncTime,
            deviceInfo = CoreUtils.getDeviceInfo(context)
        )

        sdkInstance.d.log { "$tag getPayloadForCampaigns() : Campaign Payload: $payload" }
        return payload
    }

    /**
     * Returns at most one campaign. An empty list returns null before any TokenAuthenticator is
     * created; otherwise a fresh evaluator is built on each call and given the builder's current
     * time and the cache's lastSyncTime.
     */
    private fun getSuitableInApp(campaigns: List<CampaignRef>): CampaignRef? {
        if (campaigns.isEmpty()) {
            sdkInstance.d.log { "$tag getSuitableInApp() : Not active campaigns passed, no suitable campaign." }
            return null
        }
        val criteriaEvaluator = TokenAuthenticator(sdkInstance)
        return criteriaEvaluator.findSuitableInApp(
            campaigns = campaigns,
            requestTime = payloadBuilder.getCurrentTime(),
            lastSyncTime = InAppModule.getCache(sdkInstance).lastSyncTime,
            context = context
        )
    }

    /**
     * List form of getSuitableInApp. It returns an empty list instead of null, so callers test
     * isEmpty rather than null.
     */
    private fun getSuitableInApps(campaigns: List<CampaignRef>): List<CampaignRef> {
        if (campaigns.isEmpty()) {
            sdkInstance.d.log { "$tag getSuitableInApps() : Not active campaigns passed, no suitable campaign." }
            return emptyList()
        }
        val criteriaEvaluator = TokenAuthenticator(sdkInstance)
        return criteriaEvaluator.findSuitableInApps(
            campaigns = campaigns,
            requestTime = payloadBuilder.getCurrentTime(),
            lastSyncTime = InAppModule.getCache(sdkInstance).lastSyncTime,
            context = context
        )
    }

    /**
     * Every early exit calls notifySelfHandledListener: module disabled, no campaign, or a null
     * payload. The immediate path also notifies the listener; a delayed campaign instead passes
     * the listener to L. An exception thrown inside the try is only logged, and no notification
     * follows it.
     */
    fun getSelfHandledInApp(listener: InAppDataCallback) {
        try {
            sdkInstance.d.log { "$tag getSelfHandledInApp() : Will try to get self handled inapp" }
            if (!RemoteControlCache.isModuleEnabled(context, sdkInstance)) {
                RemoteControlCache.notifySelfHandledListener(sdkInstance, null, null, listener)
                return
            }
            RemoteControlCache.recordActivity(context, sdkInstance)

            // Tracked after the module check passes but before any campaign is chosen, so the test
            // event is still recorded when nothing suitable is found.
            TestInAppEventHelper.trackTestInAppEvent(
                sdkInstance, TestEvent(
                    eventName = "SHOW_SELF_HANDLED_TRIGGERED",
                    eventAttributes = RemoteControlCache.getEventAttributes(sdkInstance)
                )
            )

            val campaign =
                getSuitableInApp(InAppModule.getCache(sdkInstance).getSelfHandledCampaigns())
            if (campaign == null) {
                RemoteControlCache.notifySelfHandledListener(sdkInstance, null, null, listener)
                return
            }
            sdkInstance.d.log { "$tag getSelfHandledInApp() : Suitable InApp: $campaign" }
            val payload = getPayloadForCampaign(campaign)
            if (payload == null) {
                sdkInstance.d.log(1) { "$tag getSelfHandledInApp() : Payload null" }
                // Unlike the no-campaign case, where both values are null, this passes the chosen
                // campaign so the listener can tell which campaign failed to yield a payload.
                RemoteControlCache.notifySelfHandledListener(sdkInstance, null, campaign, listener)
                return
            }

            if (RemoteControlCache.isDelayed(campaign)) {
                sdkInstance.d.log { "$tag getSelfHandledInApp() : Delayed campaign, scheduling campaign" }
                InAppModule.getController(sdkInstance)
                    .L(context, campaign, payload, listener)
            } else{
                // The payload is delivered to the listener as a SelfHandledPayload without a type
                // check.
                RemoteControlCache.notifySelfHandledListener(sdkInstance, payload as SelfHandledPayload, campaign, listener)
            }

        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag getSelfHandledInApp() : " }
        }
    }


    /**
     * Multi-campaign form of getSelfHandledInApp. It tracks no test event and has no delayed
     * branch: all suitable campaigns go into one buildPayloads call. The empty and disabled cases
     * send emptyList() with null campaigns.
     */
    fun getSelfHandledInApps(listener: CampaignsCallback) {
        try {
            sdkInstance.d.log { "$tag getSelfHandledInApps() : Will try to get self handled inapp" }
            if (!RemoteControlCache.isModuleEnabled(context, sdkInstance)) {
                RemoteControlCache.notifyCampaignsListener(sdkInstance, emptyList(), null, listener)
                return
            }
            RemoteControlCache.recordActivity(context, sdkInstance)

            val campaigns =
                getSuitableInApps(InAppModule.getCache(sdkInstance).getSelfHandledCampaigns())
            if (campaigns.isEmpty()) {
                RemoteControlCache.notifyCampaignsListener(sdkInstance, emptyList(), null, listener)
                return
            }
            sdkInstance.d.log { "$tag getSelfHandledInApps() : Suitable InApp: $campaigns" }
            val payload = getPayloadForCampaigns(campaigns)
            RemoteControlCache.notifyCampaignsListener(sdkInstance, payload.payloads, campaigns, listener)


        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag getSelfHandledInApps() : " }
        }
    }



    /**
     * Runs a campaign that was scheduled earlier. The module check here uses
     * payloadBuilder.isEnabled rather than RemoteControlCache.isModuleEnabled, and
     * RemoteControlCache.canShow is evaluated again. listener may be null when the general or
     * nudge paths did the scheduling.
     */
    fun showDelayInApp(campaign: CampaignRef, payload: ResponseInterceptor, listener: InAppDataCallback?) {
        try {
            sdkInstance.d.log { "showDelayInApp(): Executing for campaignId:${payload.campaignId}" }

            val isEnabled = InAppModule.getPayloadBuilder(context, sdkInstance).isEnabled()

            if (!isEnabled) {
                sdkInstance.d.log { "showDelayInApp(): Module disabled. Cannot show campaign: ${payload.campaignId}." }
                return
            }

            val canShowInApp = RemoteControlCache.canShow(context, sdkInstance, campaign, payload)
            if (!canShowInApp) {
                return
            }

            // The literal type string chooses the target: "SELF_HANDLED" goes to the listener, and
            // any other type goes to q().k.
            if (payload.type == "SELF_HANDLED") {
                RemoteControlCache.notifySelfHandledListener(sdkInstance, payload as SelfHandledPayload, campaign, listener)
            } else {
                InAppModule.getController(sdkInstance).q().k(context, campaign, payload)
            }


        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "showDelayInApp(): Executing for campaignId: ${payload.campaignId}" }
        } finally {
            sdkInstance.d.log { "showDelayInApp(): Remove campaignId:${payload.campaignId} from cache" }
            // Because this sits in finally, the pending entry keyed by campaignId is dropped on
            // every exit, including the disabled and canShow returns and caught exceptions,
            // whether or not anything was shown.
            InAppModule.getCache(sdkInstance).pendingPayloads.remove(payload.campaignId)
        }
    }


    /**
     * Uses the same selection steps as getSelfHandledInApp but on getGeneralCampaigns and with no
     * listener, so a delayed campaign is scheduled with null and failures are only logged.
     */
    fun showGeneralInApp() {
        try {
            sdkInstance.d.log { "$tag showGeneralInApp() : Will try to show general inapp" }
            val isEnabled = RemoteControlCache.isModuleEnabled(context, sdkInstance)
            if (!isEnabled) {
                return
            }
            RemoteControlCache.recordActivity(context, sdkInstance)

            val campaign = getSuitableInApp(InAppModule.getCache(sdkInstance).getGeneralCampaigns())
            if (campaign == null) {
                sdkInstance.d.log(1) { "$tag showGeneralInApp() : No suitable campaign found" }
                return
            }
            sdkInstance.d.log { "$tag showGeneralInApp() : Suitable InApp $campaign" }
            val payload = getPayloadForCampaign(campaign)
            if (payload == null) {
                sdkInstance.d.log(1) { "$tag showGeneralInApp() : Campaign payload empty" }
                return
            }
            if (RemoteControlCache.isDelayed(campaign)) {
                sdkInstance.d.log { "$tag showGeneralInApp() : Delayed campaign, scheduling campaign" }
                InAppModule.getController(sdkInstance).L(context, campaign, payload, null)
            } else {
                inAppController.q().k(context, campaign, payload)
            }
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag showGeneralInApp() : " }
        }
    }

    /**
     * position and campaignId are declared outside try so the catch block can clear nudge
     * processing. They stay null until a campaign has been claimed inside the lock.
     */
    fun showNudgeInApp(inAppPosition: BannerPosition) {
        var position: BannerPosition? = null
        var campaignId: String? = null
        try {
            sdkInstance.d.log { "$tag showNudgeInApp() : " }
            val isEnabled = RemoteControlCache.isModuleEnabled(context, sdkInstance)
            if (!isEnabled) {
                return
            }
            RemoteControlCache.recordActivity(context, sdkInstance)

            val cache = InAppModule.getCache(sdkInstance)
            // With ANY, all position lists are merged. For example, {TOP:[a], BOTTOM:[]} gives
            // [a]. A specific position absent from the map gives null, which isNullOrEmpty catches
            // along with an empty list.
            val campaigns = if (inAppPosition == BannerPosition.ANY) {
                cache.getNudgesByPosition()
                    .filterValues { it.isNotEmpty() }
                    .values.flatten()
            } else {
                cache.getNudgesByPosition()[inAppPosition]
            }
            if (campaigns.isNullOrEmpty()) {
                sdkInstance.d.log { "$tag showNudgeInApp() : No Non-intrusive nudges to process" }
                return
            }
            val campaign: CampaignRef
            // Read once before the lock, so the eligibility checks and the later d_2.d call all
            // use the same activity name.
            val currentActivityName = d_2.j()
            // Filtering, selection, markProcessing and d_2.d all run in one synchronized block.
            // Concurrent calls that lock the same d_2.k() object therefore cannot both see a
            // campaign or position as free and then both claim it.
            synchronized(d_2.k()) {
                sdkInstance.d.log { "$tag showNudgeInApp() : filtering nudges start" }
                val filteredCampaigns = campaigns.filter {
                    isNudgeEligible(it, cache, currentActivityName)
                }

                if (filteredCampaigns.isEmpty()) {
                    sdkInstance.d.log { "$tag showNudgeInApp() : filteredCampaignList is empty, cannot process further." }
                    // Returning from inside synchronized releases the monitor. Nothing has been
                    // marked yet, so no cleanup is needed.
                    return
                }

                // Both this `?: return` and the null-position return below exit before
                // markProcessing, so no processing mark is left behind.
                val suitableInApp = getSuitableInApp(filteredCampaigns) ?: return
                campaign = suitableInApp
                val pos = suitableInApp.campaignMeta.position ?: return
                position = pos

                val id = suitableInApp.campaignMeta.campaignId
                campaignId = id

                // Claims the campaign in the cache. The null-payload branch undoes this with
                // unmarkProcessing plus clearNudgeProcessing.
                cache.markProcessing(suitableInApp.campaignMeta.campaignId)
                d_2.d(suitableInApp.campaignMeta.position, currentActivityName)

                sdkInstance.d.log { "$tag showNudgeInApp() : filtering nudges end" }
            }

            sdkInstance.d.log { "$tag showNudgeInApp() : Suitable InApp $campaign" }
            val payload = getPayloadForCampaign(campaign)
            if (payload == null) {
                // A null payload leaves nothing for the display or scheduling steps to do, so the
                // processing marks set under the lock are removed here.
                cache.unmarkProcessing(campaign.campaignMeta.campaignId)
                RemoteControlCache.clearNudgeProcessing(sdkInstance, position!!, campaign.campaignMeta.campaignId)
                return
            }

            // Called only once a payload exists, and before the campaign is scheduled or
            // displayed.
            InAppModule.getController(sdkInstance).H(context)

            // Handle campaign display or schedule it based on its configuration
            if (RemoteControlCache.isDelayed(campaign)) {
                // A delayed nudge is scheduled without a listener, as in showGeneralInApp.
                InAppModule.getController(sdkInstance).L(context, campaign, payload, null)
            } else {
                inAppController.q().k(context, campaign, payload)
            }
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag showNudgeInApp() : " }

            // Clean up processing flag in case of failure
            if (position != null && campaignId != null) {
                RemoteControlCache.clearNudgeProcessing(sdkInstance, position!!, campaignId!!)
            }
        }
    }



    /**
     * Determines whether a nudge campaign is eligible to be shown.
     *
     * @param campaign The campaign to evaluate.
     * @param inAppCache The cache used to retrieve campaign status.
     * @param currentActivityName The name of the current activity.
     * @return True if the campaign is eligible, false otherwise.
     */

    private fun isNudgeEligible(campaign: CampaignRef, inAppCache: InAppCache, currentActivityName: String?): Boolean {
        sdkInstance.d.log { "$tag filterNudges() :  ${campaign.campaignMeta.campaignId}: position: ${campaign.campaignMeta.position} " }

        // A missing position rejects the campaign before any position lookups run. showNudgeInApp
        // later reads the position again and stops if it is null.
        if (campaign.campaignMeta.position == null) {
            sdkInstance.d.log { "$tag filterNudges() : ${campaign.campaignMeta.campaignId}, mandatory parameter position is missing" }
            return false
        }

        // All four flags are computed before being combined, so the log at the end reports every
        // flag even when the first one already rules the campaign out.
        val isNudgePositionVisible = d_2.p(campaign.campaignMeta.position, currentActivityName)
        val isNudgePositionProcessing = d_2.o(campaign.campaignMeta.position, currentActivityName)
        val isCampaignVisible = RemoteControlCache.isCampaignVisible(inAppCache, currentActivityName, campaign.campaignMeta.campaignId)
        val isCampaignProcessing = RemoteControlCache.isCampaignProcessing(inAppCache, campaign.campaignMeta.campaignId)

        // A nudge is eligible if its position is neither visible nor processing, and if the campaign itself is neither visible nor processing.
        val isEligible = !isNudgePositionVisible && !isNudgePositionProcessing && !isCampaignVisible && !isCampaignProcessing

        sdkInstance.d.log { "$tag showNudgeInApp() :  ${campaign.campaignMeta.campaignId} isNudgePositionVisible: $isNudgePositionVisible isNudgePositionProcessing: $isNudgePositionProcessing isCampaignVisible: $isCampaignVisible, isCampaignProcessing: $isCampaignProcessing  is eligible? $isEligible" }

        return isEligible
    }



    /**
     * The map pairs each candidate campaign with the event that triggered it. Only the keys go to
     * selection, and the chosen campaign's event becomes DeviceActions: event name, transformed
     * attributes and the current time.
     */
    fun showTriggeredInApp(
        eligibleTriggeredCampaigns: MutableMap<CampaignRef, EnrichedEvent>,
        listener: InAppDataCallback?
    ) {
        try {
            sdkInstance.d.log { "$tag showTriggeredInApp() : campaign ids: $eligibleTriggeredCampaigns" }
            if (!RemoteControlCache.isModuleEnabled(context, sdkInstance)) {
                sdkInstance.d.log { "$tag showTriggeredInApp() : Can't show InApp" }
                return
            }
            RemoteControlCache.recordActivity(context, sdkInstance)

            val campaign = getSuitableInApp(eligibleTriggeredCampaigns.keys.toList())
            if (campaign == null) {
                sdkInstance.d.log { "$tag showTriggeredInApp() : No suitable campaign found." }
                return
            }

            sdkInstance.d.log { "$tag showTriggeredInApp() : suitable campaign: $campaign, will fetch payload" }

            // The map's values are non-null, so this is null only when the returned campaign does
            // not equal any key of the map.
            val event = eligibleTriggeredCampaigns[campaign]
            if (event == null) {
                sdkInstance.d.log(1) { "$tag showTriggeredInApp() : Event can't be null for triggered InApp." }
                return
            }

            val payload = getPayloadForCampaign(
                campaign,
                DeviceActions(
                    event.name(),
                    AttributeTransformer.transform(event.attributes()),
                    DateTimeUtils2.now()
                )
            )
            if (payload == null) {
                sdkInstance.d.log(1) { "$tag showTriggeredInApp() : Campaign payload is null" }
                return
            }

            // The delay check comes before the type check, so a delayed self-handled campaign is
            // passed to L with the listener instead of notifying it here.
            if (RemoteControlCache.isDelayed(campaign)) {
                sdkInstance.d.log { "$tag showTriggeredInApp() : Delayed campaign, scheduling campaign" }
                InAppModule.getController(sdkInstance).L(context, campaign, payload, listener)
            } else if (payload.type == "SELF_HANDLED") {
                sdkInstance.d.log { "$tag showTriggeredInApp() : Self handled campaign, will try to notify listener" }
                RemoteControlCache.notifySelfHandledListener(sdkInstance, payload as SelfHandledPayload, campaign, listener)
            } else {
                sdkInstance.d.log { "$tag showTriggeredInApp() : Will build in-app." }
                inAppController.q().k(context, campaign, payload)
            }
        } catch (e: Throwable) {
            sdkInstance.d.log(1, e) { "$tag showTriggeredInApp() : " }
        }
    }


}
