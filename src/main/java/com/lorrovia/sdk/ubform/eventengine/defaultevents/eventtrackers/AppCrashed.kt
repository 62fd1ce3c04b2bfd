/*
 * Hooks the process-wide uncaught-exception handler so that a crash is reported as an APP_CRASH
 * system event to one listener and then passed on to whichever handler was installed before.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.eventtrackers

import com.lorrovia.sdk.ubform.Logger
import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.SystemEventData
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.SystemEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal class AppCrashed {

    /**
     * This is read during construction, before the init block replaces it, so it holds the earlier
     * handler, or null if none was set.
     */
    private val exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val gfExceptionHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
        runBlocking {
            appCrashListener?.let { listener ->
                val data = SystemEventData()
                data.add("systemEvent", SystemEvent.APP_CRASH)
                listener.invoke(data)
            }
            // Blocks the crashing thread for 500 ms after the listener returns, before the earlier
            // handler runs.
            delay(500)
        }
        exceptionHandler?.uncaughtException(thread, throwable)
    }

    private var appCrashListener: ((SystemEventData) -> Unit)? = null

    init {
        try {
            Thread.setDefaultUncaughtExceptionHandler(gfExceptionHandler)
        } catch (e: SecurityException) {
            Logger.logError("Exception handler failed to start.")
        }
    }

    fun setOnAppCrashListener(block: (SystemEventData) -> Unit) {
        appCrashListener = block
    }
}
