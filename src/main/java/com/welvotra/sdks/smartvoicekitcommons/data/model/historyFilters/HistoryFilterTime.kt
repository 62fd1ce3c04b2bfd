/*
 * History filter that adds a TimeFilter to the name and active flag passed to HistoryFilter.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.historyFilters

import android.content.Context
import com.welvotra.sdks.smartvoicekitcommons.FilterStringIds
import de.meldalio.mvk.ui.model.filter.HistoryFilter
import com.welvotra.sdks.smartvoicekitcommons.enums.TimeFilter

class HistoryFilterTime(val filter: TimeFilter, name: String, isActive: Boolean = false) : HistoryFilter(name, isActive) {
    companion object {
        /**
         * Builds an active filter with TimeFilter.NONE, named from the FilterStringIds.none string
         * resource.
         */
        fun all(context: Context) =
                HistoryFilterTime(TimeFilter.NONE, context.getString(FilterStringIds.none), true)
    }
}
