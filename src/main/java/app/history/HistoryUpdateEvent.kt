/*
 * Edit event carrying one conversation entry for a history update.
 */
package app.history

import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry

data class HistoryUpdateEvent(
    val entry: BaseConversationEntry
) : HistoryEditEvent()
