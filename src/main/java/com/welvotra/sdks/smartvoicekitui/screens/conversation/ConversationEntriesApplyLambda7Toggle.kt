/*
 * Result callback for the feedback request. It first stores the entry as the fragment's selected
 * entry and its index in the history view state as the pending scroll position. It then updates
 * the entry's vote when the result is true, or clears the vote state when it is false.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry

class ConversationEntriesApplyLambda7Toggle(
    private val outer: ConversationEntriesApplyLambda7,
    private val entry: ConversationEntry
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // Set selected entry
        outer.fragment.setSelectedEntryFor(entry)
        // Update scroll position
        outer.fragment.setPendingScrollPositionFor(outer.fragment.historyViewModelOf().viewStateSubject.indexOf(entry))
        // Update vote value
        if (result) {
            // Update vote state
            outer.fragment.updateEntryVoteFor(entry)
        } else {
            // Clear vote state
            outer.fragment.onClearRequestedFor()
        }
    }
}
