/*
 * Error callback for re-speaking: shows the throwable's localized message, or a fixed fallback
 * text when that is null, with an alert icon on the fragment.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import com.welvotra.sdks.smartvoicekitwidgets.StandardToastIcon

class ConversationEntriesApplyLambda8Error(private val outer: ConversationEntriesApplyLambda8) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        outer.fragment.showToastFor(
            it.localizedMessage ?: "Vocalisation failed",
            StandardToastIcon.resolveDrawable(StandardToastIcon.ALERT, outer.fragment.requireContext())
        )
    }
}
