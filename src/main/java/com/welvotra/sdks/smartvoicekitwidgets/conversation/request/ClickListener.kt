/*
 * Passes the entry captured at bind to the RequestView's clickCallback when the message is tapped;
 * a null callback makes the tap do nothing.
 */
package com.welvotra.sdks.smartvoicekitwidgets.conversation.request

import android.view.View
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry

internal class ClickListener(text: String, private val requestView: RequestView, private val entry: ConversationEntry) :
    View.OnClickListener {

    override fun onClick(view: View) {
        requestView.clickCallback?.invoke(entry)
    }
}
