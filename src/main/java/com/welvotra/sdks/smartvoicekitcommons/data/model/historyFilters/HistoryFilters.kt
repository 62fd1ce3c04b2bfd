/*
 * Holds the time and device history filters as replaceable vars. defaultFilters always pairs
 * HistoryFilterTime.all with a device filter, taken from SdkConfig.AnalyticsTracker when it
 * reports a device and otherwise HistoryFilterSource.allDevices.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig

data class HistoryFilters(
    var time: HistoryFilterTime,
    var device: HistoryFilterSource
) {
    companion object {
        fun defaultFilters(context: Context) = SdkConfig.AnalyticsTracker.let {
            val deviceFilter =
                if (it.hasDevice())
                    // Starts active; the name falls back to "Voice Assistant" when deviceName()
                    // returns null.
                    HistoryFilterSource(it.deviceSerial(), it.deviceName() ?: "Voice Assistant", isActive = true)
                else
                    HistoryFilterSource.allDevices(context)

            HistoryFilters(HistoryFilterTime.all(context), deviceFilter)
        }
    }
}
