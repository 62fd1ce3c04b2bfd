package app.history

import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry

/**
 * This event contains information about the data that was deleted from the history.
 * @param entry data object representing the list item, that was deleted
 */

data class HistoryDeleteEvent(
    val entry: BaseConversationEntry
) : HistoryEditEvent()
