package inapp.test

import android.content.Context
import inapp.builder.ImageViewHelper
import builder.InAppProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.SdkInstanceStore
import app.notification3.BannerPosition
import app.moengage.sdk.MainThreadExecutors
import session.SessionTerminationType
import tracking.TestInAppEventTrackingData
import tracking.TrackingAttributes

internal object TestInAppEventHelper {

    /**
     * This method is use to track activity launch event.
     *
     * @param context - Android Context
     */
    fun trackActivityLaunch(context: Context) {
        // The save and tracking run on the main-thread executor, so this returns before any
        // instance has been handled.
        MainThreadExecutors.getExecutor().execute {
            trackActivityLaunchEvent(context)
        }
    }

    /**
     * This method will save the activity launch event for test-in-app campaign.
     *
     * @param context - Android Context
     */
    private fun trackActivityLaunchEvent(context: Context) {
        // Every registered SDK instance gets its own launch event, each scoped to that instance's
        // presenter, cache and processor.
        SdkInstanceStore.getAllInstances().values.forEach {
            // When this check fails the cache item is built and saved before the event is tracked,
            // so the processor finds a session for the event.
            if (!InAppProvider.getPresenter(it).v()) {
                // meta sync is still pending, so the test in-app cache is updated first
                it.d.dispatch {
                    "InApp_8.7.1_TestInAppEventHelper trackActivityLaunchEvent(): " +
                            "Meta sync is pending, Updating Test InAppCache"
                }
                // Built from the given Context for this instance only; other instances are handled
                // in their own loop pass.
                val cacheItem = InAppProvider.createCacheItem(context, it)
                InAppProvider.getCache(it).saveCacheItem(cacheItem)
            }
            it.d.dispatch {
                "InApp_8.7.1_TestInAppEventHelper trackActivityLaunchEvent(): Activity Launched"
            }
            trackTestInAppEvent(
                it,
                TestInAppEventTrackingData(
                    "ACTIVITY_LAUNCHED",
                    campaign = ImageViewHelper.getDefaultCampaignInfo(it)
                )
            )
        }
    }


    /**
     * This method tracks a delivery failure event when the given campaign
     * belongs to the current test in-app session.
     *
     * @param reason - failure reason for the campaign.
     */
    internal fun trackDeliveryFunnelError(
        sdkInstance: SdkInstance,
        reason: String,
        campaignId: String?
    ) {
        // With no session the failure is dropped; a campaignId that does not match the session's
        // is also dropped, including a null one.
        val session = InAppProvider.getCache(sdkInstance).getSession() ?: return
        if (session.campaignId != campaignId) {
            return
        }
        sdkInstance.d.dispatch {
            "InApp_8.7.1_TestInAppEventHelper trackDeliveryFunnelError(): " +
                    "Track Delivery Funnel Event for CampaignId:$campaignId ,Reason: $reason"
        }
        // The failure reason travels as the "reason" attribute; the campaign info is the instance
        // default, not the campaignId passed in.
        val trackingAttributes = TrackingAttributes().apply {
            put("reason", reason)
        }
        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                "DELIVERY_FAILURE",
                trackingAttributes, ImageViewHelper.getDefaultCampaignInfo(sdkInstance)
            )
        )
    }

    /**
     * This method track campaign shown event.
     *
     * @param campaignId - id of the shown campaign
     */
    internal fun trackInAppShownEvent(sdkInstance: SdkInstance, campaignId: String) {
        // A null session makes the safe call yield null, which never equals the non-null
        // campaignId, so it returns without tracking.
        val session = InAppProvider.getCache(sdkInstance).getSession()
        if (session?.campaignId != campaignId) {
            return
        }
        sdkInstance.d.dispatch {
            "InApp_8.7.1_TestInAppEventHelper trackInAppShownEvent(): " +
                    "Track InApp Shown Event - $campaignId"
        }
        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                "TEST_INAPP_SHOWN", campaign = ImageViewHelper.getDefaultCampaignInfo(sdkInstance)
            )
        )
    }

    /**
     *  This method will track campaign termination events.
     *
     *  @param sdkInstance SDKInstance
     *  @param sessionTerminationType SessionTerminationType
     */
    fun trackSessionTerminationEvent(
        sdkInstance: SdkInstance,
        sessionTerminationType: SessionTerminationType
    ) {
        sdkInstance.d.dispatch {
            "InApp_8.7.1_TestInAppEventHelper trackSessionTerminationEvent(): " +
                    "Session Termination Reason $sessionTerminationType"
        }
        val trackingAttributes = TrackingAttributes().apply {
            // The enum name is lowercased, so for example a constant named EXPIRED is sent as
            // "expired".
            put("reason", sessionTerminationType.name.lowercase())
        }
        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                "TEST_INAPP_SESSION_TERMINATED",
                trackingAttributes, ImageViewHelper.getDefaultCampaignInfo(sdkInstance)
            )
        )
    }

    /**
     * This method will track when show inapp is called.
     *
     * @param sdkInstance
     */
    fun trackShowInAppCalledEvent(sdkInstance: SdkInstance) {
        sdkInstance.d.dispatch {
            "InApp_8.7.1_TestInAppEventHelper trackShowInAppCalledEvent(): "
        }
        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                "SHOW_INAPP_TRIGGERED",
                campaign = ImageViewHelper.getDefaultCampaignInfo(sdkInstance)
            )
        )
    }

    /**
     * This method will track when show Nudge is called.
     *
     * @param sdkInstance
     */
    fun trackShowNudgeEvent(sdkInstance: SdkInstance, inAppPosition: BannerPosition) {
        sdkInstance.d.dispatch {
            "InApp_8.7.1_TestInAppEventHelper trackShowNudgeEvent(): $inAppPosition"
        }
        val trackingAttributes = TrackingAttributes().apply {
            // The position is sent as the enum constant name unchanged, unlike the lowercased
            // termination reason.
            put("position", inAppPosition.name)
        }
        trackTestInAppEvent(
            sdkInstance, TestInAppEventTrackingData(
                "SHOW_NUDGE_TRIGGERED",
                trackingAttributes, ImageViewHelper.getDefaultCampaignInfo(sdkInstance)
            )
        )
    }

    /**
     * This method hands the event to the test in-app event processor.
     *
     * @param testInAppEventTrackingData
     */
    fun trackTestInAppEvent(
        sdkInstance: SdkInstance,
        testInAppEventTrackingData: TestInAppEventTrackingData
    ) {
        sdkInstance.d.dispatch {
            "InApp_8.7.1_TestInAppEventHelper trackTestInAppEvent(): $testInAppEventTrackingData"
        }
        // Processing is handed to this instance's processor, which queues it as a background task,
        // so nothing here waits for the event to be stored.
        InAppProvider.getTestInAppEventProcessor(sdkInstance).trackTestInAppEvent2(testInAppEventTrackingData)
    }
}
