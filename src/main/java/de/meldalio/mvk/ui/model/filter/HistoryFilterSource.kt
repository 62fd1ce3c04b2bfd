package de.meldalio.mvk.ui.model.filter

import android.content.Context
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

/**
 * Filter entries by the source device (serial number)
 */
class HistoryFilterSource(val serialNumber: String?, name: String, isActive: Boolean = false) : HistoryFilter(name, isActive) {

    companion object {

        /**
         * Utility method to create the "all" entry for the history filter
         */
        fun allDevices(context: Context) = HistoryFilterSource(null, context.getString(StringResources.filters_device_all_mvk), true)
    }
}
