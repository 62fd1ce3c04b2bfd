/*
 * Holds lists of extracted entity values; only station defaults to an empty list, while the others
 * default to null.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class EntitiesDTO(
    var station: List<String>? = emptyList(),
    var contactName: List<String>? = null,
    var contact: List<String>? = null,
    var location: List<String>? = null
)
