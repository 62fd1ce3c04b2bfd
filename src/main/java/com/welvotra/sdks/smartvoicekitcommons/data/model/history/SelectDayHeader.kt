/*
 * Conversation entry for a day; its id starts as an underscore plus the timestamp, so timestamp
 * 1000 gives "_1000".
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.history

import com.welvotra.sdks.smartvoicekitcommons.data.model.BaseConversationEntry

/** Header entry used to select a day. */
class SelectDayHeader(
    timestamp: Long,
) : BaseConversationEntry(
    "_$timestamp", timestamp, false
) {
    /**
     * Copies the current id as well, which may differ from the one built from timestamp.
     */
    override fun copy(): BaseConversationEntry = SelectDayHeader(timestamp).also { it.id = id }
}
