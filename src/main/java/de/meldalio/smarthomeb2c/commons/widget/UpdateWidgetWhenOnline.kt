/*
 * Queues a one-time background job that refreshes the app widgets once the device has a network
 * connection. The request is enqueued as unique work, named after this class, with the REPLACE
 * policy. Calling schedule again therefore swaps out any pending request instead of adding a
 * second one.
 */
package de.meldalio.smarthomeb2c.commons.widget

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.slf4j.LoggerFactory

class UpdateWidgetWhenOnline {

    fun schedule(context: Context) {
        LOGGER.info("Schedule widget update")
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(UpdateWidgetsWorker::class.java)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, workRequest)
    }

    companion object {
        private val WORK_NAME = UpdateWidgetWhenOnline::class.java.name
        private val LOGGER = LoggerFactory.getLogger(UpdateWidgetWhenOnline::class.java)
    }
}
