/*
 * Receives test in-app events, hands each one off as an SdkTask, and in that task checks the
 * cached session and campaign before saving the event as a timestamped datapoint in the in-app
 * cache. The path is trackTestInAppEvent2, then processTestInAppEvent2, then
 * shouldTrackTestInAppEvent2, then storeDataPoint2. Some events cannot be judged yet and are
 * parked in a shared list instead of being dropped. processPendingTestInAppEvents2 later drains
 * that list and sends each parked event down the same path again.
 */
package inapp.test

import builder.InAppProvider
import cache.BaseApi
import campaign.CampaignRef
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.executor.SdkTask
import tracking.TestInAppDataPoint
import tracking.TestInAppEventTrackingData
import app.utils.DateTimeUtils2
import java.util.Collections

/**
 * The Test InApp Event processor processes the tracked test inapp events
 * and stores them as datapoints.
 */
internal class TestInAppEventProcessor constructor(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_8.7.1_TestInAppEventProcessor"

    /**
     * Holds parked events. It is a synchronized list because processTestInAppEvent2 adds to it
     * while processPendingTestInAppEvents2 drains it.
     */
    private val testInAppEventTrackingDataCache = Collections.synchronizedList(arrayListOf<TestInAppEventTrackingData>())

    /**
     * These are the events that need campaign meta to be judged. When the cached campaign is null,
     * these are parked, while any other event goes on with a null campaign.
     */
    private val triggerEvents = setOf(
        "TRIGGER_TEST_INAPP_EVENT_TRIGGERED",
        "SHOW_NUDGE_TRIGGERED",
        "SHOW_SELF_HANDLED_TRIGGERED",
        "SHOW_INAPP_TRIGGERED"
    )

    /**
     * The method processes the tracked test inapp event.
     *
     * @param testInAppEventTrackingData Test inapp event that was tracked.
     */
    @Synchronized
    private fun processTestInAppEvent2(testInAppEventTrackingData: TestInAppEventTrackingData) {
        try {
            sdkInstance.d.dispatch {
                "$tag processTestInAppEvent(): Trying to Track Test InApp Event: $testInAppEventTrackingData"
            }
            val inAppPresenter = InAppProvider.getPresenter(sdkInstance)
            val inAppCache = InAppProvider.getCache(sdkInstance)
            // With no session the event is dropped for good, not parked, so a later replay will
            // not bring it back.
            if (inAppCache.getSession() == null) {
                sdkInstance.d.dispatch {
                    "$tag processTestInAppEvent(): Test InApp Session Not found, returning"
                }
                return
            }

            // This check comes before the campaign check. While the presenter's w() is true, every
            // event is parked, whatever its name.
            if (inAppPresenter.w()) {
                sdkInstance.d.dispatch {
                    "$tag processTestInAppEvent(): Session Termination in Progress, Adding Event to Cache"
                }
                testInAppEventTrackingDataCache.add(testInAppEventTrackingData)
                return
            }

            val inAppCampaign = inAppCache.getCampaign()
            // For example, SHOW_NUDGE_TRIGGERED with no cached campaign is parked.
            // ACTIVITY_LAUNCHED with no cached campaign goes on, and shouldTrackTestInAppEvent2
            // returns true for it through the else branch.
            if (inAppCampaign == null && triggerEvents.contains(testInAppEventTrackingData.eventName)) {
                sdkInstance.d.dispatch {
                    "$tag processTestInAppEvent(): TestInAppCampaign Meta Not found, adding it to cache"
                }
                testInAppEventTrackingDataCache.add(testInAppEventTrackingData)
                return
            }

            if (!shouldTrackTestInAppEvent2(testInAppEventTrackingData, inAppCampaign)) {
                sdkInstance.d.dispatch {
                    "$tag processTestInAppEvent(): TestInAppEvent cannot be tracked for campaign type"
                }
                return
            }

            // The presenter's t() check on the session runs only after the event has passed every
            // parking and type check. When t() is true, the event is dropped rather than parked.
            if (inAppPresenter.t(inAppCache.getSession())) {
                sdkInstance.d.dispatch {
                    "$tag processTestInAppEvent(): TestInApp Session is Expired, Returning. "
                }
                return
            }

            storeDataPoint2(testInAppEventTrackingData, inAppCache)

            sdkInstance.d.dispatch {
                "$tag processTestInAppEvent(): Test InApp Event Successfully Tracked, $testInAppEventTrackingData "
            }
        } catch (exception: Throwable) {
            // Any Throwable is caught here and not rethrown, so the event is lost.
            sdkInstance.d.dispatch(1, exception) {
                "$tag trackTestInAppEvent(): "
            }
        }
    }

    /**
     * This method checks if the Test InApp event can be tracked for the campaign's type and template.
     *
     * @param testInAppEventTrackingData : Test inapp event data
     * @param inAppCampaign : Test inapp campaign details
     *
     * @return : True if the event can be tracked
     */
    private fun shouldTrackTestInAppEvent2(
        testInAppEventTrackingData: TestInAppEventTrackingData,
        inAppCampaign: CampaignRef?
    ): Boolean {
        sdkInstance.d.dispatch {
            "$tag shouldTrackTestInAppEvent(): Evaluating TestInApp Event : $testInAppEventTrackingData"
        }
        // A general FULL_SCREEN campaign allows SHOW_INAPP_TRIGGERED, but a general NON_INTRUSIVE
        // campaign rejects it. If the campaign is null, the safe call makes all four trigger cases
        // false, while every other event name returns true.
        return when (testInAppEventTrackingData.eventName) {
            "SHOW_INAPP_TRIGGERED" -> {
                (inAppCampaign?.campaignType == "general"
                        && (inAppCampaign.payload.templateType == "POP_UP" || inAppCampaign.payload.templateType == "FULL_SCREEN"))
            }
            "SHOW_NUDGE_TRIGGERED" -> {
                (inAppCampaign?.campaignType == "general"
                        && inAppCampaign.payload.templateType == "NON_INTRUSIVE")
            }
            "SHOW_SELF_HANDLED_TRIGGERED" -> {
                (inAppCampaign?.campaignType == "general"
                        && inAppCampaign.payload.templateType == "SELF_HANDLED")
            }
            "TRIGGER_TEST_INAPP_EVENT_TRIGGERED" -> {
                inAppCampaign?.campaignType == "smart"
            }
            else -> true
        }
    }

    /**
     * This method stores the datapoint that is tracked for a campaign.
     *
     * @param testInAppEventTrackingData Test InApp Event Tracking Data.
     * @param inAppCache InApp Cache Repository
     */
    private fun storeDataPoint2(
        testInAppEventTrackingData: TestInAppEventTrackingData,
        inAppCache: BaseApi
    ) {
        sdkInstance.d.dispatch {
            "$tag storeDataPoint() : Track Test InApp Event -  $testInAppEventTrackingData"
        }
        // The campaign id comes from the tracking data, not from the cached campaign. The
        // timestamp is taken now, at storage, so a parked event that is replayed later gets the
        // later time.
        inAppCache.storeDataPoint(
            TestInAppDataPoint(
                testInAppEventTrackingData.eventName, testInAppEventTrackingData.campaign.id,
                testInAppEventTrackingData.attributes, DateTimeUtils2.currentTimeStamp()
            )
        )
    }

    /**
     * The method process pending test inapp events.
     */
    fun processPendingTestInAppEvents2() {
        sdkInstance.d.dispatch {
            "$tag processPendingTestInAppEvents() : Processing Pending Test InApp Events"
        }
        // The list is copied and cleared under its own lock, so events parked during the replay go
        // into the emptied list instead of being lost or replayed twice. Replayed events whose
        // conditions still hold are parked again.
        val events = synchronized(testInAppEventTrackingDataCache) {
            testInAppEventTrackingDataCache.toMutableList().also { testInAppEventTrackingDataCache.clear() }
        }
        events.forEach { trackTestInAppEvent2(it) }
    }


    /**
     * This method track test inapp events if required.
     *
     * @param testInAppEventTrackingData Test InApp Event Tracking Data.
     */
    fun trackTestInAppEvent2(testInAppEventTrackingData: TestInAppEventTrackingData) {
        sdkInstance.d.dispatch {
            "$tag trackTestInAppEvent() : Track test InApp event if required"
        }

        // Processing is wrapped in an SdkTask and passed to b() on d() instead of being run here.
        // Tasks can therefore overlap, and the @Synchronized on processTestInAppEvent2 serialises
        // their checks on this instance.
        sdkInstance.d().b(SdkTask("TEST_IN_APP_EVENT_PROCESS_JOB", false) {
            processTestInAppEvent2(testInAppEventTrackingData)
        })
    }
}
