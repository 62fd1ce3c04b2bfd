/*
 * Holds the time and device filters the history view applies. The defaults pair the NONE time box
 * with either the configured device or all devices.
 */
package de.meldalio.mvk.ui.model.filter

import android.content.Context
import app.config.AppConfig

/**
 * A set of available filters
 */
data class HistoryFilters(var time: HistoryFilterTime, var device: HistoryFilterSource) {

    companion object {

        /**
         * Returns default set of [HistoryFilters] depending on the current [app.config.AppConfig]
         */
        fun defaultFilters(context: Context): HistoryFilters {
            val deviceFilter = if (AppConfig.settings().hasSelectedDevice()) {
                // Uses a fixed label when the configured device has no name; this filter starts
                // active.
                HistoryFilterSource(AppConfig.selectedDeviceSerialNumber(), AppConfig.selectedDeviceName() ?: "Voice Assistant", true)
            } else {
                HistoryFilterSource.allDevices(context)
            }
            return HistoryFilters(HistoryFilterTime.all(context), deviceFilter)
        }
    }
}
