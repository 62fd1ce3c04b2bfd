package com.welvotra.sdks.smartvoicekitwidgets.conversation.card

import android.content.Context
import com.welvotra.sdks.smartvoicekitwidgets.StringResources

/** Formats the items of a list card: one bulleted line per item, the overflow counted apart. */
internal object ListFormatter {

    /** Every item on its own bulleted line. */
    fun format(items: List<String>): String = items.joinToString("\n") { "\u2022 $it" }

    /** The note for the items past the first [limit], e.g. "+ 3 more"; empty when none are past it. */
    fun formatWithLimit(items: List<String>, limit: Int, context: Context): String {
        val rest = items.size - limit
        return if (rest > 0) context.getString(StringResources.card_list_more_svkcommons, rest) else ""
    }
}
