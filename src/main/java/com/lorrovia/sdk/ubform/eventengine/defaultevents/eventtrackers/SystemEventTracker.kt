/*
 * Funnels crash, exit and launch events from the two trackers into a single subscriber. initialize
 * wires the trackers' listeners to private methods, and each of those forwards to the current
 * subscriber.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.eventtrackers

import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.SystemEventData

internal class SystemEventTracker(
    private val appStateChanged: AppStateChanged,
    private val appCrashed: AppCrashed
) {
    /**
     * Read when each event fires, so subscribing before or after initialize both work; events are
     * dropped while this is null, and a later subscribe replaces the earlier one.
     */
    private var listener: ((SystemEventData) -> Unit)? = null

    private fun onAppCrashed(systemEventData: SystemEventData) {
        listener?.invoke(systemEventData)
    }

    private fun onAppExit(systemEventData: SystemEventData) {
        listener?.invoke(systemEventData)
    }

    private fun onAppLaunch(systemEventData: SystemEventData) {
        listener?.invoke(systemEventData)
    }

    fun initialize() {
        appCrashed.setOnAppCrashListener(::onAppCrashed)

        appStateChanged.setOnAppExitListener(::onAppExit)

        appStateChanged.setOnAppLaunchListeners(::onAppLaunch)
    }

    fun subscribeToAll(block: (SystemEventData) -> Unit) {
        listener = block
    }
}
