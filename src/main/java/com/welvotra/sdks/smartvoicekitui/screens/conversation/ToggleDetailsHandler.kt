/*
 * Toggles a request's details with a 200 ms fade combined with a vertical slide; the request click
 * listener is notified first in both directions.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import android.view.View
import android.widget.FrameLayout
import animation.fadeIn
import animation.fadeOut
import animation.translateY
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitwidgets.conversation.entry.EntryConversationView
import com.welvotra.sdks.smartvoicekitwidgets.conversation.request.RequestView

/**
 * Handles a click on a request: notifies the request click listener and
 * shows or hides the request details with an animation.
 */

internal class ToggleDetailsHandler(
        private val requestView: RequestView,
        private val entryView: EntryConversationView,
        private val adapter: ConversationEntriesAdapter,
        private val rowView: FrameLayout
) : (ConversationEntry) -> Unit {

    override fun invoke(entry: ConversationEntry) {
        adapter.requestClickListener?.invoke(entry, entryView.requestView)
        // Only GONE counts as hidden, so an INVISIBLE details view takes the fade-out branch.
        if (requestView.tvDetails.visibility == View.GONE) {
            requestView.tvDetails.fadeIn(200L).t(requestView.tvDetails.translateY(0f)).z()
        } else {
            // Fading out slides the details up by half their height, e.g. a 60 px tall view moves
            // to -30; fading in returns it to 0.
            requestView.tvDetails.fadeOut(200L).t(requestView.tvDetails.translateY((-requestView.tvDetails.height / 2f))).z()
        }
    }

}
