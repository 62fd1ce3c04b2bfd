package speech.markup

import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

/**
 * Orders history entries the way the history list shows them: newest first.
 */
object ConversationSorter {

    /**
     * Sorts a freshly loaded batch newest first, in place; entries of equal time keep their order.
     * [lastShownEntry] is the oldest entry already on screen, below which the batch is appended.
     */
    fun sortNewEntries(lastShownEntry: ConversationEntry?, newEntries: MutableList<ConversationEntry>) {
        newEntries.sortByDescending { it.timestamp }
    }

    fun oldestEntry(entries: List<BaseConversationEntry>): ConversationEntry? =
        entries.filterIsInstance<ConversationEntry>().minByOrNull { it.timestamp }

    fun newestEntry(entries: List<BaseConversationEntry>): ConversationEntry? =
        entries.filterIsInstance<ConversationEntry>().maxByOrNull { it.timestamp }
}
