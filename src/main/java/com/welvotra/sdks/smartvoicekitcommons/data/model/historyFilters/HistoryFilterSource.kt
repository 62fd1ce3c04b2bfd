/*
 * History filter that adds a device serial number to the name and active flag passed to
 * HistoryFilter. allDevices builds an active filter with a null serial, named from a string
 * resource read through the Context.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.FilterStringIds
import de.meldalio.mvk.ui.model.filter.HistoryFilter

class HistoryFilterSource(
    val serialNumber: String?,
    name: String,
    isActive: Boolean = false
) : HistoryFilter(name, isActive) {
    companion object {
        /** Returns an instance for "all devices". */
        fun allDevices(context: Context) =
                HistoryFilterSource(null, context.getString(FilterStringIds.allDevices), true)
    }
}
