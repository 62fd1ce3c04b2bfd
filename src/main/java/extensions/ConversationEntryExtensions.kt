package extensions

import android.util.SparseArray
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

/**
 * True when the entry's response carries a card, alone or in its card list: the content that the
 * cards view shows.
 */
fun ConversationEntry.hasContent(): Boolean =
    response?.card != null || response?.cardList?.isNotEmpty() == true

/**
 * The entries held in a position-keyed selection, in order of their positions.
 */
fun SparseArray<ConversationEntry>.toConversationEntries(): List<ConversationEntry> =
    (0 until size()).map { valueAt(it) }
