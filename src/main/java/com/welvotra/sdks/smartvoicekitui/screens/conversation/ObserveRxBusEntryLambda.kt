/*
 * Dialog callback that applies a vote update for the given entry on the fragment. It then sets the
 * fragment's selected entry and pending scroll position to null, in that order, after the update.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.BaseConversationEntry

class ObserveRxBusEntryLambda(private val outer: ObserveRxBusEntryConsumer) : (BaseConversationEntry, Int) -> Unit {
    override fun invoke(selectedEntry: BaseConversationEntry, pendingScrollPosition: Int) {
        outer.fragment.updateEntryVoteFor(selectedEntry)
        outer.fragment.setSelectedEntryFor(null)
        outer.fragment.setPendingScrollPositionFor(null)
    }
}
