/*
 * Holds a titled list of section items converted from a ListSectionDTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.ListSectionDTO

data class ListSection(
	val title: String?,
	val items: List<SectionItem> = arrayListOf()
) {

	/**
	 * A null DTO or null item list yields an empty items list, and title stays null.
	 */
	constructor(listSectionDTO: ListSectionDTO?) : this(
		listSectionDTO?.title,
		listSectionDTO?.items?.map { SectionItem(it) } ?: arrayListOf()
	)
}
