/*
 * Edit event carrying a conversation entry to insert into history.
 */
package app.history

import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

data class HistoryInsertEvent(
    val entry: ConversationEntry
) : HistoryEditEvent()
