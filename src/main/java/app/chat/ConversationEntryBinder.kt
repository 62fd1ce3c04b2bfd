/*
 * Contract for binding a ConversationEntry, with a flag telling whether it is live.
 */
package app.chat

import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

interface ConversationEntryBinder {

    fun bind(data: ConversationEntry, isLiveConversationEntry: Boolean)
}
