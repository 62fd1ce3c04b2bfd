/*
 * Turns campaign evaluation results into in-app dispatches or failure stats, and runs the in-app
 * module's one-time initialisation. On a success callback it checks, in order, that the module is
 * enabled, that the SDK is not disabled and that in-app meta has synced, then resolves campaign
 * ids against the cache and hands them to the controller. Results that arrive before meta sync are
 * buffered in pendingCampaigns and replayed by processPendingCampaignsIfAny. Failure callbacks are
 * moved to a background thread before stats are logged. onSdkInitialised and onAppOpen share the
 * sdkInitialised flag, so initialisation is attempted until it succeeds once.
 */
package inapp.builder

import android.content.Context
import app.core2.SdkStatus
import com.moengage.core.internal.model.SdkInstance
import evaluator.InAppDeviceHandler
import evaluation.BasePresenter
import evaluation.CampaignEvaluationListener
import evaluation.CampaignTimeInfo
import evaluation.Module
import event.EnrichedEvent
import stats.TriggeredConditionReason
import campaign.CampaignRef
import inapp.cache.CampaignJsonParser

/**
 * Handles processing of pending and new triggered in-app campaigns.
 * Manages validation, dispatching, and lifecycle of in-app campaigns.
 */
class TriggeredInAppHandler(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : CampaignEvaluationListener {

    // Tracks if SDK initialisation has been processed
    private var sdkInitialised = false

    // Log tag for this class
    private val logTag = "InApp_8.7.1_TriggeredInAppHandler"

    // Guards critical sections
    private val lock = Any()

    // Holds campaigns pending evaluation until InApp meta is synced
    private val pendingCampaigns = LinkedHashMap<String, EnrichedEvent>()

    /**
     * Fetches the trigger campaigns based on the given campaign IDs.
     */
    private fun getTriggerCampaignsForCampaignIDs(campaignIds: Set<String>): List<CampaignRef> {
        sdkInstance.d.log { "$logTag getTriggerCampaignsForCampaignIDs() : $campaignIds" }

        val triggeredInAppList = ArrayList<CampaignRef>()
        // A single parser is created per call and reused for every id that has to be loaded from
        // storage.
        val parser = CampaignJsonParser()

        // Each id is looked up in the cache first and falls back to the repository only on a miss.
        // Ids found in neither place are skipped, so the result can be shorter than the input, and
        // its order follows the set's iteration order.
        campaignIds.forEach { id ->
            var campaign = InAppManager.getCache(sdkInstance)
                .getCampaigns()
                .find { it.campaignMeta.campaignId == id }

            if (campaign != null) {
                sdkInstance.d.log { "$logTag getTriggerCampaignsForCampaignIDs() : $id fetched from cache" }
            }

            if (campaign == null) {
                sdkInstance.d.log {
                    "$logTag getTriggerCampaignsForCampaignIDs() : $id not available in cache, trying to fetch from storage"
                }
                val entity = InAppManager
                    .getRepository(context, sdkInstance)
                    .getCampaignById(id)

                if (entity != null) {
                    sdkInstance.d.log { "$logTag getTriggerCampaignsForCampaignIDs() : $id fetched from storage" }
                    // A storage entity becomes a CampaignRef only through the parser; nothing is
                    // written back to the cache here.
                    campaign = parser.mapEntityToCampaign(entity)
                }
            }

            if (campaign == null) {
                sdkInstance.d.log { "$logTag getTriggerCampaignsForCampaignIDs() : $id not found" }
            }

            if (campaign != null) {
                sdkInstance.d.log { "$logTag getTriggerCampaignsForCampaignIDs() : adding $id to list" }
                triggeredInAppList.add(campaign)
            }
        }

        // An empty id set or all-missing ids give an empty list, not null.
        return triggeredInAppList
    }

    /**
     * Fetches the trigger campaigns for a given campaign IDs and returns them in a sorted order.
     */
    private fun getTriggerCampaignsForCampaignIdsInSortedOrder(campaignIds: Set<String>): List<CampaignRef> {
        sdkInstance.d.log {
            "$logTag getTriggerCampaignsForCampaignIdsInSortedOrder() : $campaignIds"
        }
        // Unlike getTriggerCampaignsForCampaignIDs, this reads only the cache and has no storage
        // fallback.
        val sortedList = ArrayList<CampaignRef>()
        val cache = InAppManager.getCache(sdkInstance)

        val filteredList = ArrayList<CampaignRef>()
        // Order comes from the cache's campaign list, not from the id set. For example, cache [A,
        // B, C] with ids {C, A} gives [A, C].
        cache.getCampaigns().forEach {
            if (campaignIds.contains(it.campaignMeta.campaignId)) {
                filteredList.add(it)
            }
        }
        sortedList.addAll(filteredList)
        return sortedList
    }

    /**
     * Handles the campaign failure flow by logging events based on the failure reason.
     */
    private fun handleCampaignFailure(campaignFailureReason: BasePresenter, campaignIds: Set<String>) {
        try {
            // Only SECONDARY_PATH_TIME_EXPIRED produces stats; every other reason is only logged.
            when (campaignFailureReason) {
                BasePresenter.SECONDARY_PATH_TIME_EXPIRED -> {
                    // The failed ids are resolved with storage fallback, so campaigns missing from
                    // the cache are still counted.
                    InAppManager
                        .getStatsLogger(sdkInstance)
                        .logShowFailed(
                            getTriggerCampaignsForCampaignIDs(campaignIds),
                            TriggeredConditionReason.TRIGGERED_CONDITION_SECONDARY_PATH_EXPIRED
                        )
                    // Stats are synced right after logging, not batched with later events.
                    InAppManager
                        .getStatsLogger(sdkInstance).syncStats(context)
                }

                else -> sdkInstance.d.log {
                    "$logTag onCampaignEvaluationFailed() : stats logging not required"
                }
            }
        } catch (th: Throwable) {
            // Any error in lookup or logging is caught and logged at level 1, so it never reaches
            // the background task runner.
            sdkInstance.d.log(
                1,
                th
            ) { "$logTag onCampaignEvaluationFailed() : " }
        }
    }

    override fun onCampaignEvaluationSuccess(eligibleCampaigns: Map<String, EnrichedEvent>) {
        try {
            sdkInstance.d.log {
                "$logTag onCampaignEvaluationSuccess() : $eligibleCampaigns"
            }

            // Check if module is enabled
            val isModuleEnabled = RemoteControlCache.isModuleEnabled(context, sdkInstance)
            // When the module is disabled, the campaigns are dropped: they are neither buffered
            // nor recorded as failed.
            if (!isModuleEnabled) {
                sdkInstance.d.log {
                    "$logTag onCampaignEvaluationSuccess() : Module not enabled, not processing further"
                }
                return
            }

            // Check if user is on the app
            if (SdkStatus.isSdkDisabled()) {
                sdkInstance.d.log {
                    "$logTag onCampaignEvaluationSuccess() : User not on app, logging failure."
                }
                // Resolution uses storage fallback here, so every eligible id that exists anywhere
                // is recorded with the user-not-on-app reason.
                InAppManager
                    .getStatsLogger(sdkInstance)
                    .logShowFailed(
                        getTriggerCampaignsForCampaignIDs(eligibleCampaigns.keys),
                        TriggeredConditionReason.TRIGGERED_CONDITION_USER_NOT_ON_APP
                    )
                InAppManager
                    .getStatsLogger(sdkInstance)
                    .syncStats(context)
                return
            }

            // If InApp meta not synced yet, store campaigns as pending
            val isMetaSynced = InAppManager
                .getController(sdkInstance)
                .isInAppMetaSyncDone()

            // The buffer is keyed by campaign id, so a later result for the same id replaces the
            // earlier event. In a LinkedHashMap that id keeps its first insertion position.
            if (!isMetaSynced) {
                sdkInstance.d.log {
                    "$logTag onCampaignEvaluationSuccess() : InApp meta not synced, adding campaigns to pending list"
                }
                pendingCampaigns.putAll(eligibleCampaigns)
                return
            }

            // Process valid campaigns
            val validCampaigns = LinkedHashMap<CampaignRef, EnrichedEvent>()
            // Only cached campaigns are dispatched; eligible ids missing from the cache are
            // dropped without stats. validCampaigns keeps cache order, for example cache [X, Y]
            // with eligible {Y, X} dispatches X then Y.
            getTriggerCampaignsForCampaignIdsInSortedOrder(eligibleCampaigns.keys)
                .forEach { campaign ->
                    eligibleCampaigns[campaign.campaignMeta.campaignId]?.let {
                        validCampaigns[campaign] = it
                    }
                }

            // Dispatch campaigns
            InAppManager
                .getController(sdkInstance)
                .dispatchCampaigns(context, validCampaigns)

        } catch (th: Throwable) {
            // Errors from any step are caught and logged at level 1, so callers never see an
            // exception.
            sdkInstance.d.log(
                1,
                th
            ) { "$logTag onCampaignEvaluationSuccess() : " }
        }

    }

    override fun onCampaignEvaluationFailed(
        campaignFailureReason: BasePresenter,
        campaignIds: Set<String>
    ) {
        sdkInstance.d.log {
            "$logTag onCampaignEvaluationFailed() : $campaignFailureReason, $campaignIds"
        }
        // The caller returns at once; stats lookup and sync run later on the SDK's background
        // thread.
        sdkInstance.d().submitToBackgroundThread {
            handleCampaignFailure(campaignFailureReason, campaignIds)
        }
    }

    /**
     * Clears stored trigger data for in-app module.
     */
    fun deleteData() {
        try {
            sdkInstance.d.log { "$logTag deleteData() : " }
            // Removal is scoped to Module.IN_APP.
            InAppDeviceHandler.removeData(context, sdkInstance, Module.IN_APP)
        } catch (th: Throwable) {
            sdkInstance.d.log(
                1,
                th
            ) { "$logTag deleteData() : " }
        }
    }

    /**
     * Triggered when app comes to foreground; ensures SDK initialization is handled.
     */
    fun onAppOpen() {
        sdkInstance.d.log { "$logTag onAppOpen() : " }
        // This unlocked read only skips the call in the common case. onSdkInitialised re-checks
        // the flag under the lock, so repeated app opens do not initialise twice.
        if (!sdkInitialised) {
            sdkInstance.d.log { "$logTag onAppOpen() : will try to process sdk initialisation" }
            onSdkInitialised()
        }
    }

    /**
     * Called when InApp meta sync is completed.
     * Passes the trigger data of the cached campaigns that have a trigger to [InAppDeviceHandler].
     */
    fun onMetaSyncCompleted() {
        try {
            sdkInstance.d.log { "$logTag onMetaSyncCompleted() : " }
            val cache = InAppManager.getCache(sdkInstance)
            val scheduleInfo = ArrayList<CampaignTimeInfo>()
            // Campaigns without a trigger are left out. With no triggered campaigns, an empty list
            // is still passed on.
            cache.getCampaigns().forEach {
                val trigger = it.campaignMeta.trigger
                if (trigger != null) {
                    scheduleInfo.add(
                        CampaignTimeInfo(
                            it.campaignMeta.campaignId,
                            trigger.type,
                            it.campaignMeta.endTime * 1000
                        )
                    )
                }
            }
            InAppDeviceHandler.scheduleInitTaskWithInfo(context, sdkInstance, Module.IN_APP, scheduleInfo)
        } catch (th: Throwable) {
            sdkInstance.d.log(
                1,
                th
            ) { "$logTag onMetaSyncCompleted() : " }
        }
    }

    /**
     * Processes SDK initialisation for the in-app module once: registers this handler and schedules the init task.
     */
    fun onSdkInitialised() {
        // The lock makes the check and the set of sdkInitialised atomic across threads.
        synchronized(lock) {
            try {
                sdkInstance.d.log { "$logTag onSdkInitialised() : " }
                if (sdkInitialised) {
                    sdkInstance.d.log {
                        "$logTag onSdkInitialised() : SDK initialisation already processed"
                    }
                    return
                }
                // On a disabled module the flag stays false, so a later onAppOpen retries
                // initialisation.
                if (!RemoteControlCache.isModuleEnabled(context, sdkInstance)) {
                    sdkInstance.d.log { "$logTag onSdkInitialised() : module not enabled" }
                    return
                }
                sdkInstance.d.log { "$logTag onSdkInitialised() : processing SDK initialisation" }
                // This handler, as a CampaignEvaluationListener, is passed here, which is how it
                // can receive the evaluation callbacks above.
                InAppDeviceHandler.scheduleCustomizationTaskIfRequired(
                    sdkInstance,
                    Module.IN_APP,
                    this
                )
                InAppDeviceHandler.scheduleInitTask(context, sdkInstance, Module.IN_APP)
                // The flag is set only after both scheduling calls finish. An exception leaves it
                // false and allows a retry.
                sdkInitialised = true
            } catch (th: Throwable) {
                sdkInstance.d.log(
                    1,
                    th
                ) { "$logTag onSdkInitialised() : " }
            }
        }
    }

    /**
     * Processes all previously stored pending campaigns, if any.
     */
    fun processPendingCampaignsIfAny() {
        sdkInstance.d.log { "$logTag processPendingCampaignsIfAny() : " }

        try {
            if (pendingCampaigns.isNotEmpty()) {
                sdkInstance.d.log {
                    "$logTag processPendingCampaignsIfAny() : will process all pending campaign"
                }
                // The buffer itself is passed in. onCampaignEvaluationSuccess catches its own
                // errors and may return early, and the buffer is cleared in every one of those
                // cases.
                onCampaignEvaluationSuccess(pendingCampaigns)
                pendingCampaigns.clear()
            }
        } catch (th: Throwable) {
            sdkInstance.d.log(
                1,
                th
            ) { "$logTag processPendingCampaignsIfAny() : " }
        }
    }

    /**
     * Processes a triggered in-app event and attempts to show it if possible.
     */
    fun showTriggeredInAppIfPossible(event: EnrichedEvent) {
        try {
            sdkInstance.d.log { "$logTag showTriggeredInAppIfPossible() : $event" }
            // All evaluation is left to InAppDeviceHandler; results come back through the listener
            // callbacks only if it reports them.
            InAppDeviceHandler.processTriggeredInAppIfAny(context, sdkInstance, Module.IN_APP, event)
        } catch (th: Throwable) {
            sdkInstance.d.log(
                1,
                th
            ) { "$logTag showTriggeredInAppIfPossible() : " }
        }
    }
}
