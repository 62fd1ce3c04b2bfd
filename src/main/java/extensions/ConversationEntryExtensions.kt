package extensions

import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

/**
 * True when the entry's response carries a card, alone or in its card list: the content that the
 * cards view shows.
 */
fun ConversationEntry.hasContent(): Boolean =
    response?.card != null || response?.cardList?.isNotEmpty() == true
