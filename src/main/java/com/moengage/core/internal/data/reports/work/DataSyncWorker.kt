/*
 * WorkManager worker that runs one data sync for the sync type and trigger point given in its
 * input data. A failed sync schedules a one-time flush job with the attempt count from the input.
 * The two periodic sync types also reschedule their background sync afterwards. Every path,
 * including missing input and thrown errors, ends in Result.success, so WorkManager never retries
 * this work itself.
 */
package com.moengage.core.internal.data.reports.work

import datasync.DataSyncManager
import datasync.TriggerPoint
import app.logging.Logger2
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class DataSyncWorker(private val context: Context, private val parameters: WorkerParameters) :
    Worker(context, parameters) {

    private val tag = "Core_DataSyncWorker"

    override fun doWork(): Result {
        try {
            Logger2.print { "$tag doWork(): Data sync worker triggered." }
            val sdkInstanceId = parameters.inputData.getString("sync_type")
            if (sdkInstanceId == null) {
                Logger2.print { "$tag doWork(): Data sync aborted, sync type missing." }
                return Result.success()
            }
            val tmpTriggerPoint = parameters.inputData.getString("trigger_point")
            // valueOf throws on a name that is not a TriggerPoint; the catch below logs it, and
            // the work still reports success.
            val triggerPoint = tmpTriggerPoint?.let { TriggerPoint.valueOf(it) }
            if (triggerPoint == null) {
                Logger2.print { "$tag doWork(): Data sync aborted, trigger point missing." }
                return Result.success()
            }
            Logger2.print { "$tag doWork() : Sync Type: $sdkInstanceId, Trigger Point: $triggerPoint" }
            val syncResult = DataSyncManager.syncData(applicationContext, sdkInstanceId, triggerPoint)
            if (!syncResult) {
                // -1 is passed on when the input carries no attempt count.
                val attemptCount = parameters.inputData.getInt("ATTEMPT_COUNT", -1)
                DataSyncManager.scheduleOneTimeDataFlushJob(context, attemptCount)
            }
            // Rescheduling happens whether or not the sync succeeded, and only for these two sync
            // types.
            if (sdkInstanceId == "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC" || sdkInstanceId == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") {
                Logger2.print { "$tag doWork() : Scheduling background sync if required." }
                DataSyncManager.scheduleBackgroundSync(context, sdkInstanceId)
            }
        } catch (throwable: Throwable) {
            Logger2.print(1, throwable) { "$tag doWork(): " }
        }
        Logger2.print { "$tag doWork(): Data sync worker completed." }
        return Result.success()
    }
}
