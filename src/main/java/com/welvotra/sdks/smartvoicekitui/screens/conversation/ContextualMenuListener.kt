/*
 * Forwards contextual menu actions to the conversation adapter. Each callback first closes the
 * open menu through the adapter, then invokes the matching optional listener the adapter holds,
 * and skips it when that listener is null. Entry clicks, text selection and dismissal also record
 * an analytics event before their listener runs; long press and feedback do not.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import analytics.AnalyticsEvents
import android.view.View
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.conversation.contextualmenu.ContextualMenuView

class ContextualMenuListener internal constructor(private val adapter: ConversationEntriesAdapter) : ContextualMenuView.ContextualMenuCallback {

    override fun onEntryClick(entry: ConversationEntry) {
        adapter.dismissContextualMenu()
        SdkConfig.getInstance().track(AnalyticsEvents.EntryClick)
        adapter.entryClickListener?.invoke(entry)
    }

    override fun onTextSelected(text: String?, view: View?) {
        adapter.dismissContextualMenu()
        SdkConfig.getInstance().track(AnalyticsEvents.TextSelected)
        adapter.textSelectedListener?.invoke(text, view)
    }

    override fun onEntryLongPress(entry: ConversationEntry) {
        adapter.dismissContextualMenu()
        adapter.entryLongPressListener?.invoke(entry)
    }

    override fun onFeedbackButtonClick(entry: ConversationEntry, attachedTo: Int?) {
        adapter.dismissContextualMenu()
        adapter.feedbackListener?.invoke(entry)
    }

    override fun onEntryDismissed(entry: ConversationEntry) {
        // The interface's default handling runs before the menu is closed and the event is
        // tracked.
        super.onEntryDismissed(entry)
        adapter.dismissContextualMenu()
        SdkConfig.getInstance().track(AnalyticsEvents.EntryDismissed)
        adapter.entryDismissedListener?.invoke(entry)
    }

}
