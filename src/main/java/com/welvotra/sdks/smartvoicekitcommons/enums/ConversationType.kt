package com.welvotra.sdks.smartvoicekitcommons.enums

/**
 * Type of the conversation session.
 */
enum class ConversationType {
    /**
     * Only HISTORY and CONVERSATION exist, so a when over them needs no else branch.
     */
    HISTORY,
    CONVERSATION
}
