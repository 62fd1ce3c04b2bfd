package events

import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

/**
 * [PlayerEvent] to signal that a conversation entry's feedback was provided
 *
 * @property entry The conversation entry
 * @property message A feedback message
 */
data class EventEntryFeedbackProvided(
        val entry: ConversationEntry,
        val message: String
) : PlayerEvent()
