/*
 * Passes the bound entry to the RequestView's longClickCallback on a long press of the message.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.request

import android.view.View
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry

internal class LongClickListener(
    text: String,
    private val requestView: RequestView,
    private val entry: ConversationEntry
) :
    View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        requestView.longClickCallback?.invoke(entry)
        // Consumes the event even when the callback is null.
        return true
    }
}
