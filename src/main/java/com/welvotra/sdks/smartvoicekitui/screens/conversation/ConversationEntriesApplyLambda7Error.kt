/*
 * Error callback for the feedback request, which shows the feedback offline toast only for the
 * offline case.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

class ConversationEntriesApplyLambda7Error(private val outer: ConversationEntriesApplyLambda7) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Matching is by exact text against the localised offline string, so any other wording or
        // a null message falls through and no toast is shown.
        if (error.message == outer.fragment.getString(StringResources.offlineModeMessage)) {
            outer.fragment.showToastFor(
                outer.fragment.getString(StringResources.feedbackOfflineModeMessage),
                StandardToastIcon.resolveDrawable(StandardToastIcon.ERROR, outer.fragment.requireContext())
            )
        }
    }
}
