/*
 * Starts a feedback request for an entry through the feedback view model, passing a result
 * callback bound to that entry and an error callback, then refreshes the fragment's adapters as
 * soon as the request call returns.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry

class ConversationEntriesApplyLambda7(val fragment: ConversationFragment) : (ConversationEntry) -> Unit {
    override fun invoke(entry: ConversationEntry) {
        fragment.feedbackViewModelOf().requestFeedback(
            ConversationEntriesApplyLambda7Toggle(this, entry),
            ConversationEntriesApplyLambda7Error(this)
        )
        // Refresh UI
        fragment.refreshAdaptersFor()
    }
}
