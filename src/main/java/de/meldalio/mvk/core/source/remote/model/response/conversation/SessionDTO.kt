/*
 * Holds session state; ttl has no default, so every construction must supply it.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class SessionDTO(
    var finished: Boolean = false,
    var id: String? = null,
    var ttl: Int
)
