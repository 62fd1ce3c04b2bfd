/*
 * Sets isXMinutesAfterPreviousEntry on ConversationEntry items whose timestamp is at least a gap,
 * ten minutes by default, past the entry they are compared with. markTimeGaps compares neighbours
 * within a batch from the end backwards. It then compares the batch's first ConversationEntry with
 * the previous batch's oldest message and returns the same list it was given.
 */
package app.conversation

import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry

object ConversationTimestamps {

    private fun List<BaseConversationEntry>.lastIndex() = lastIndex

    fun findFirstConversationEntry(entries: List<BaseConversationEntry>): ConversationEntry?
            = entries.filterIsInstance<ConversationEntry>().firstOrNull()

    fun markTimeGaps(
        oldestMessageFromPreviousBatch: BaseConversationEntry?,
        newEntryBatch: List<BaseConversationEntry>
    ): List<BaseConversationEntry> {
        val lastIndex: Int = newEntryBatch.lastIndex()
        if (lastIndex > -1) {
            // Entry i is the old side and entry i-1 the new side, so index 0 at 700000 after index
            // 1 at 1000 differs by 699000 and gets flagged.
            for (i in lastIndex downTo 1) {
                val currentEntry = newEntryBatch[i]
                val nextEntry = newEntryBatch[i - 1]
                needsTimeSeparator(currentEntry, nextEntry)
            }
            if (oldestMessageFromPreviousBatch != null) {
                val newestEntry = findFirstConversationEntry(newEntryBatch)
                if (newestEntry != null) {
                    needsTimeSeparator(newestEntry, oldestMessageFromPreviousBatch)
                }
            }
        }
        return newEntryBatch
    }

    fun needsTimeSeparator(oldEntry: BaseConversationEntry?, newEntry: BaseConversationEntry, xMillis: Long = 10 * 60 * 1000): Boolean {
        // A missing old entry always counts as a gap.
        return if (oldEntry == null) {
            (newEntry as? ConversationEntry)?.isXMinutesAfterPreviousEntry = true
            true
        } else {
            val newEntryTimestamp = newEntry.timestamp
            val oldEntryTimestamp = oldEntry.timestamp
            val timeSeparatorNeeded = newEntryTimestamp - oldEntryTimestamp >= xMillis
            (newEntry as? ConversationEntry)?.isXMinutesAfterPreviousEntry = timeSeparatorNeeded
            timeSeparatorNeeded
        }
    }
}
