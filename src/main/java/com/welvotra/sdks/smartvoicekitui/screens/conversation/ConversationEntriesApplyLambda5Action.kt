/*
 * Deletes the captured entry through the fragment's history view model, handing it success and
 * error callbacks that reach the adapter and fragment back through this object's outer reference.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry

class ConversationEntriesApplyLambda5Action(
    val outer: ConversationEntriesApplyLambda5,
    private val conversationEntry: ConversationEntry
) : () -> Unit {
    override fun invoke() {
        outer.fragment.historyViewModelOf().deleteEntry(
            conversationEntry,
            ConversationEntriesApplyLambda5ActionSuccess(this),
            ConversationEntriesApplyLambda5ActionError(this)
        )
    }
}
