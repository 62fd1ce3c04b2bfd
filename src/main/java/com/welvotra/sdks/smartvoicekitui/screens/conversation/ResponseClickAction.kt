/*
 * Handles a tap on a response. It tracks an AnalyticsEvents.ResponseTap event and then passes the
 * entry and the entry view's responseView to the adapter's responseClickCallback. If no callback
 * is set, only the analytics event is recorded.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.widget.FrameLayout
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryConversationView
import analytics.AnalyticsEvents

internal class ResponseClickAction(
    private val entryView: EntryConversationView,
    private val adapter: ConversationEntriesAdapter,
    private val rowView: FrameLayout
) : (ConversationEntry) -> Unit {

    override fun invoke(entry: ConversationEntry) {
        SdkConfig.getAnalyticsTrackerInstance().track(AnalyticsEvents.ResponseTap)
        adapter.responseClickCallback?.invoke(entry, entryView.responseView)
    }
}
