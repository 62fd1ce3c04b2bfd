/*
 * Describes one section item; title and iconUrl must be passed, though both are nullable.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

data class SectionItemDTO(
    val title: String?,
    val iconUrl: String?,
    val itemText: String? = null,
    val itemIconUrl: String? = null,
    val itemAction: String? = null,
)
