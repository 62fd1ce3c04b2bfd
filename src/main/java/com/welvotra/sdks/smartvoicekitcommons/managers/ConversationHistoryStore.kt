package com.welvotra.sdks.smartvoicekitcommons.managers

import com.welvotra.sdks.smartvoicekitcommons.data.model.skills.ConversationHistory

/**
 * Keeps the conversation styling (colours, icon and partner name) that the skills catalogue gives
 * for each skill, so new conversation entries can be drawn in the style of the active partner.
 */
object ConversationHistoryStore {
    private val histories = LinkedHashMap<String, ConversationHistory>()

    // The skill whose styling new entries take; with none set, or none stored for it, the styling is empty.
    @Volatile
    var currentSkillId: String? = null

    @Synchronized
    fun addConversationHistory(skillId: String, conversationHistory: ConversationHistory) {
        histories[skillId] = conversationHistory
    }

    @Synchronized
    fun currentEntry(): ConversationHistory {
        return currentSkillId?.let { histories[it] } ?: ConversationHistory(null, null, null, null)
    }
}
