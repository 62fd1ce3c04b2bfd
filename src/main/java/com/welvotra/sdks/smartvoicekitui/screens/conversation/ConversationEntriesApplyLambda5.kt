/*
 * Handles a delete request for a conversation entry. When the device is online it shows a
 * confirmation toast and passes ConversationEntriesApplyLambda5Action, bound to the entry, as the
 * toast's action. When offline it shows an error toast and attaches no delete action. In both
 * cases the fragment's adapters are refreshed afterwards.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import connectivity.isConnected
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

class ConversationEntriesApplyLambda5(val adapter: ConversationEntriesAdapter, val fragment: ConversationFragment) :
    (ConversationEntry) -> Unit {
    override fun invoke(conversationEntry: ConversationEntry) {
        // Connectivity is checked before any delete action is offered, so offline the entry is
        // never handed on for deletion.
        if (fragment.requireContext().isConnected()) {
            fragment.showToastFor(
                fragment.getString(StringResources.historySuccessMessage),
                StandardToastIcon.resolveDrawable(StandardToastIcon.CONFIRMATION, fragment.requireContext()),
                fragment.getString(StringResources.toastActionLabel),
                ConversationEntriesApplyLambda5Action(this, conversationEntry),
                {}
            )
        } else {
            // Show offline toast
            fragment.showToastFor(
                fragment.getString(StringResources.deleteOfflineModeMessage),
                StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, fragment.requireContext())
            )
        }
        // Refresh UI
        fragment.refreshAdaptersFor()
    }
}
