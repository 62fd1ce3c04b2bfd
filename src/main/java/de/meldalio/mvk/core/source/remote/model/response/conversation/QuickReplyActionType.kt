/*
 * Defines the two action kinds a quick reply may name.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

enum class QuickReplyActionType {
    publishText,
    link
}
