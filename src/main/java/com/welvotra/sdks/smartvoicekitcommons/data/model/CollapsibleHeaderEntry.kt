/*
 * A header entry that groups other conversation entries under one collapsible row, keeping their
 * string keys in entries, with its id, timestamp and collapse state overriding the base entry's
 * properties.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import java.util.Date

/**
 * Collapsible header grouping conversation entries.
 */
data class CollapsibleHeaderEntry(
    override var id: String,
    override var timestamp: Long,
    override var isCollapsed: Boolean = true,
    val entries: ArrayList<String> = ArrayList()
) : BaseConversationEntry(Date().time.toString(), timestamp, false) {
    override fun copy(): BaseConversationEntry {
        TODO("not implemented")
    }

}
