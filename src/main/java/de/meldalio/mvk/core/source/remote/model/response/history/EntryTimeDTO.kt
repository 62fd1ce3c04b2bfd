/*
 * Pairs an id with request and response timestamp strings, all optional.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

data class EntryTimeDTO(
    val id: String? = null,
    val requestTimestamp: String? = null,
    val responseTimestamp: String? = null
)
