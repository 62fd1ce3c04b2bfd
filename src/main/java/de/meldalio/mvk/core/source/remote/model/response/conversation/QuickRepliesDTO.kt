/*
 * Describes a quick-replies block; only wasClicked is mutable, starting false, and alignment
 * defaults to vertical.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class QuickRepliesDTO(
    var wasClicked: Boolean = false,
    val type: String = "quickReplies",
    val itemAlignment: QuickRepliesAlignment = QuickRepliesAlignment.vertical,
    val replies: ArrayList<QuickReplyDTO> = arrayListOf(),
)
