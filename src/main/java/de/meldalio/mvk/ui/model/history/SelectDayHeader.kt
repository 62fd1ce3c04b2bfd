/*
 * A list header for picking a day; its id comes from the timestamp.
 */
package de.meldalio.mvk.ui.model.history

import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry

/**
 * Calendar day selection header
 */
class SelectDayHeader(timestamp: Long) : BaseConversationEntry("_$timestamp", timestamp, false) {
    override fun copy(): BaseConversationEntry {
        val copy = SelectDayHeader(timestamp)
        // Carries over an id that was reassigned after construction.
        copy.id = this.id
        return copy
    }

}
