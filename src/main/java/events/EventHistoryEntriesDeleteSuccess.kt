package events

import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

/**
 * [PlayerEvent] indicating that the deletion of entries was successful
 */
data class EventHistoryEntriesDeleteSuccess(private val entries: List<ConversationEntry> = listOf()) : PlayerEvent()
