/*
 * WorkManager job that runs once the network constraint set by UpdateWidgetWhenOnline is met. It
 * refreshes the big widgets first and then the small ones.
 */
package de.meldalio.smarthomeb2c.commons.widget

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import de.meldalio.smarthomeb2c.commons.util.WidgetUtils
import javax.inject.Inject
import org.slf4j.LoggerFactory

class UpdateWidgetsWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    @Inject
    lateinit var widgetUtils: WidgetUtils

    override fun doWork(): Result {
        // Dependencies are injected here at the start of each run, so widgetUtils is uninitialised
        // until doWork begins and must not be touched earlier.
        BraderoApplication.getInstance().appComponent.injectUpdateWidgetsWorker(this)
        LOGGER.info("Worker started")
        widgetUtils.updateBigWidgets()
        widgetUtils.updateSmallWidgets()
        return Result.success()
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(UpdateWidgetsWorker::class.java)
    }
}
