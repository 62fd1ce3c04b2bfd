/*
 * Handles a click on a collapsible header outside selection mode: it records an expand or collapse
 * event, then rotates the expand button over 200 ms, chained with an ExpandCallback that passes
 * the entry on to the adapter.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import analytics.AnalyticsEvents
import animation.rotate
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.CollapsibleHeaderEntry
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryCollapsibleHeaderView

internal class ExpandClickHandler(
        val view: EntryCollapsibleHeaderView,
        val holder: ConversationEntriesAdapter.CollapsibleEntryViewHolder,
        val item: CollapsibleHeaderEntry
) : (CollapsibleHeaderEntry) -> Unit {
    override fun invoke(item: CollapsibleHeaderEntry) {
        if (!holder.adapter.isSelectionMode) {
            // this.item is the entry bound at construction, while the bare item handed to
            // ExpandCallback below is the invoke parameter, so the two can differ. A collapsed
            // bound entry records Expand and an expanded one records Collapse.
            if (this.item.isCollapsed) {
                SdkConfig.getInstance().track(AnalyticsEvents.Expand)
            } else {
                SdkConfig.getInstance().track(AnalyticsEvents.Collapse)
            }

            view.btnExpand.rotate(200L)
                    .l(ExpandCallback<Any>(handler = this, entry = item))
                    .z()
        }
    }

}
