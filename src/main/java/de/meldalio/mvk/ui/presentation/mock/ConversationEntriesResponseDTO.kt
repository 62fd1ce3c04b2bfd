package de.meldalio.mvk.ui.presentation.mock

import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

/**
 * The mock conversation file's content: the conversation entries shown in mock mode.
 */
data class ConversationEntriesResponseDTO(
    val entries: List<ConversationEntry>
)
