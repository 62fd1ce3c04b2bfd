/*
 * The two kinds of conversation source, HISTORY and CONVERSATION.
 */
package de.meldalio.mvk.core.source.local.model.conversation

enum class ConversationType {
    HISTORY,
    CONVERSATION
}
