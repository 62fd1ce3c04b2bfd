/*
 * Groups section items under a nullable title; items default to an empty list.
 */
package de.meldalio.mvk.core.source.remote.model.response.history

data class ListSectionDTO(
    val title: String?,
    val items: List<SectionItemDTO> = ArrayList()
)
