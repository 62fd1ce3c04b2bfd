package de.meldalio.mvk.ui.model.history

import app.device4.UniqueIdProvider
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry

/**
 * Entry marking the top or bottom of the list; it uses [TOP_REACHED_ENTRY_TIMESTAMP] as timestamp.
 */
class TopBottomReachedEntry(val message: String) : BaseConversationEntry(UniqueIdProvider.generateRandomId(), TOP_REACHED_ENTRY_TIMESTAMP) {
    override fun copy(): BaseConversationEntry {
        val copy = TopBottomReachedEntry(message)
        // The id and timestamp are copied explicitly, because the constructor gives each new
        // instance a fresh random id.
        copy.id = this.id
        copy.timestamp = this.timestamp
        return copy
    }

}
