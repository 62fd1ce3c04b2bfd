/*
 * Error callback for the entry deletion: whatever the Throwable is, and its contents are not read,
 * it shows the history-failed message with an alert icon, reaching the fragment through two outer
 * references.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

class ConversationEntriesApplyLambda5ActionError(private val outer: ConversationEntriesApplyLambda5Action) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        outer.outer.fragment.showToastFor(
            outer.outer.fragment.getString(StringResources.historyFailedMessage),
            StandardToastIcon.resolveDrawable(StandardToastIcon.ALERT, outer.outer.fragment.requireContext())
        )
    }
}
