/*
 * The kinds of content a response row can carry: text, image or loading.
 */
package de.meldalio.mvk.core.source.local.model.conversation

enum class ConversationResponseRowType {
    TEXT,
    IMAGE,
    LOADING
}
