/*
 * Moves test in-app events from an in-memory cache into stored data points, groups stored points
 * into batches of up to 100, and uploads the batches one by one, deleting each once it syncs.
 * createAndSaveBatches and syncData share one lock so batching and uploading do not interleave
 * between threads, and batchAndSyncData runs them in that order. syncAndTerminateSession records a
 * termination event, sets a flag that makes batchAndSyncData return early, flushes the data and
 * ends the session, then clears the flag and restarts session tracking in its finally block. Each
 * public method catches any Throwable raised in its body and logs it instead of throwing.
 */
package inapp.test

import android.content.Context
import app.model.TestInAppBatch
import app.network.NullableDataHolder
import app.session.SessionTerminationMeta
import app.storage.DataBatch
import app.storage.DataPoint
import app.utils.CoreUtils
import app.utils.DateTimeUtils2
import app.utils.JsonBuilder
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.SdkInstance
import inapp.builder.InAppModule
import inapp.builder.TestDataTransformer
import inapp.builder.canSync
import inapp.cache.CampaignJsonParser
import org.json.JSONObject

class TestInAppHelper(private val sdkInstance: SdkInstance) {
    private val tag = "InApp_8.7.1_TestInAppHelper"

    /**
     * Held by createAndSaveBatches and syncData; writeEventsToStorage runs under it only when
     * createAndSaveBatches calls it, not when it is called directly.
     */
    private val lock: Any = Any()

    fun batchAndSyncData(context: Context) {
        try {
            sdkInstance.logger.log { "$tag batchAndSyncData(): Batch and Sync Test InApp Data" }
            // While syncAndTerminateSession holds the termination flag it does its own batching
            // and syncing, so this path does nothing.
            if (InAppModule.getController(sdkInstance).isTestInAppSessionTerminationInProgress()) {
                sdkInstance.logger.log { "$tag writeEventsToStorage() : TestInApp Session Termination in Progress,Returning" }
                return
            }
            createAndSaveBatches(context)
            syncData(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag batchAndSyncData(): " }
        }
    }

    fun writeEventsToStorage(context: Context) {
        try {
            sdkInstance.logger.log { "$tag writeEventsToStorage() : Writing Events to Storage" }

            val testInAppCache = InAppModule.getTestInAppCache(sdkInstance)
            // Without campaign meta there is no id for the data points, so the method returns and
            // the events stay in memory.
            val campaignId = testInAppCache.meta?.id ?: return
            val dataCache = InAppModule.getCache(context, sdkInstance)

            // The list is copied before clearEvents, so the loop works on a snapshot, and events
            // added after the clear wait for the next call.
            val eventList = testInAppCache.events.toMutableList()
            testInAppCache.clearEvents()

            for (event in eventList) {
                val eventTime = DateTimeUtils2.parseTimestamp(event.time)
                val payload = TestDataTransformer.toEventJson(event).toString()
                val dataPoint = DataPoint(-1, campaignId, eventTime, payload)
                dataCache.insertDataPoint(dataPoint)
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag writeEventsToStorage(): " }
        }
    }

    fun createAndSaveBatches(context: Context) {
        synchronized(lock) {
            try {
                // When canSync is false nothing is written, and pending in-memory events are not
                // persisted either.
                if (!canSync(context, sdkInstance)) return
                sdkInstance.logger.log { "$tag createAndSaveBatches() : Create batches for TestInApp Data" }

                val testCache = InAppModule.getCache(context, sdkInstance)
                val meta = testCache.meta ?: run {
                    sdkInstance.logger.log { "createAndSaveBatches() : Test InApp Meta is Null" }
                    return
                }
                // Pending in-memory events are persisted before they are batched.
                writeEventsToStorage(context)

                // Each pass reads up to 100 points, wraps them in one batch with the campaign id
                // and attributes, stores it and deletes those points. For example, 250 points give
                // batches of 100, 100 and 50, and the fourth read is empty and returns. A -1 from
                // the insert or the delete stops the loop.
                while (true) {
                    val datPoints = testCache.getDataPoints(100)
                    if (datPoints.isEmpty()) return

                    val payload = TestInAppBatch(
                        campaignId = meta.id,
                        attributes = meta.attributes,
                        events = datPoints.map { CampaignJsonParser().parseStateEvent(JSONObject(it.json)) }
                    )
                    val batchPayload = TestDataTransformer.toBatchJson(payload)
                    val batchId = testCache.insertBatch(
                        DataBatch(
                            -1L,
                            batchPayload,
                            CoreUtils.currentTimeMillis()
                        )
                    )

                    if (batchId == -1L) {
                        sdkInstance.logger.log(1) { "$tag createAndSaveBatches() : Error writing batch" }
                        break
                    }

                    // Points are deleted only after their batch is stored, so a failed insert
                    // leaves them in place for a later call.
                    val idsDeleted = testCache.deleteDataPoints(datPoints)

                    if (idsDeleted == -1L) {
                        sdkInstance.logger.log(1) { "$tag createAndSaveBatches() : Error deleting data points" }
                        break
                    }
                }
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "$tag createAndSaveBatches() : " }
            }
        }
    }

    fun syncData(context: Context): Boolean {
        synchronized(lock) {
            try {
                if (!canSync(context, sdkInstance)) return false
                sdkInstance.logger.log { "$tag syncData() : Sync TestInApp Data" }
                val testCache = InAppModule.getCache(context, sdkInstance)
                // Refetches up to 100 batches per pass and returns true only when a read finds
                // none. For example, 150 stored batches are sent as 100 and then 50, and the third
                // read ends with true.
                while (true) {
                    val batches = testCache.getBatches(100)
                    if (batches.isEmpty()) {
                        sdkInstance.logger.log { "$tag syncData() : Nothing found to send." }
                        return true
                    }
                    for (rawBatch in batches) {
                        sdkInstance.logger.log { "$tag syncData() : Syncing batch, batch-id: ${rawBatch.id}" }
                        val dataTransferResult = testCache.syncBatch(
                            context,
                            rawBatch.id,
                            rawBatch.payload,
                            buildSyncPayload()
                        )
                        // A NullableDataHolder result counts as failure. This batch and all later
                        // ones stay stored for the next sync, and the method returns false.
                        if (dataTransferResult is NullableDataHolder) {
                            sdkInstance.logger.log(1) { "$tag syncData() : Batch Syncing Failed, returning" }
                            return false
                        }
                        // A batch is removed only after it uploads successfully, so a crash before
                        // this line leads to a resend rather than a loss.
                        testCache.deleteBatch(rawBatch)
                    }
                }
            } catch (e: Throwable) {
                // A disabled account or SDK is logged without the exception. Every failure makes
                // the method return false.
                if (e is NetworkRequestDisabledException) sdkInstance.logger.log(1) { "$tag syncData() : Account or SDK Disabled." }
                else sdkInstance.logger.log(1, e) { "$tag syncData() : " }
                return false
            }
        }
        return false
    }

    fun syncAndTerminateSession(context: Context, sessionTerminationMeta: SessionTerminationMeta) {
        try {
            sdkInstance.logger.log { "$tag syncAndTerminateSession(): Sync And Terminate TestInApp Session" }
            TestInAppEventHelper.trackSessionTerminationEvent(
                sdkInstance,
                sessionTerminationMeta.meta
            )
            // Set before flushing, so batchAndSyncData calls made during termination return early
            // instead of batching the same data.
            InAppModule.getController(sdkInstance).setTestInAppSessionTerminationInProgress(true)
            createAndSaveBatches(context)
            syncData(context)
            val testInAppCache = InAppModule.getCache(context, sdkInstance)
            InAppModule.getController(sdkInstance).terminateSession()
            val meta = testInAppCache.meta
            sdkInstance.logger.log { "$tag syncAndTerminateSession() : Test InApp Session Terminated for ${meta?.id}" }
            // Starts polling for a test campaign again once the session has ended.
            InAppModule.getController(sdkInstance).pollForTest(context)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag syncAndTerminateSession(): " }
        } finally {
            // Runs even if any step above throws, so the flag never stays set and session tracking
            // always restarts.
            InAppModule.getController(sdkInstance).setTestInAppSessionTerminationInProgress(false)
            InAppModule.getController(sdkInstance).restartSessionTracking(
                context,
                sessionTerminationMeta
            )
        }
    }

    // Request metadata sent along with each batch.
    private fun buildSyncPayload() = JsonBuilder()
        .putString("appState", CoreUtils.appState())
        .putString("request_time", DateTimeUtils2.currentTimeString())
        .build()
}
