package de.meldalio.mvk.ui.model.filter

import android.content.Context
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

/**
 * Filter entries by a relative time box (e.g. "today", "this week", ...)
 */
class HistoryFilterTime(val filter: TimeFilter, name: String, isActive: Boolean = false) : HistoryFilter(name, isActive) {

    companion object {

        /**
         * Utility method to create the "all" entry for the history filter
         */
        fun all(context: Context) = HistoryFilterTime(TimeFilter.NONE, context.getString(StringResources.conversation_filter_none_mvk), true)
    }
}
