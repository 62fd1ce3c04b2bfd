/*
 * Wraps a single nullable result text, which is null when omitted.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

data class ResultTextDTO (
    val text: String? = null
)
