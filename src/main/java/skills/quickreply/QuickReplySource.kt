package skills.quickreply

/**
 * Supplies example utterances that callers offer as quick replies.
 */
interface QuickReplySource {

    /**
     * @param utteranceCount maximum number of elements that should be in the list
     * @return list with randomly picked example utterances
     */
    fun pickQuickReplies(utteranceCount: Int): List<String>
}
