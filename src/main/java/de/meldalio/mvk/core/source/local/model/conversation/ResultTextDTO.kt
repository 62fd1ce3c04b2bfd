/*
 * Wraps one optional result text, which may itself be null.
 */
package de.meldalio.mvk.core.source.local.model.conversation

data class ResultTextDTO(
    val text: String? = null
)
