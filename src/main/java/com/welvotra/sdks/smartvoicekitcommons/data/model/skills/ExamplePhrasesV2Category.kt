/*
 * Models one named group of phrase items, which it can flatten into plain v1 phrase strings.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.ExamplePhrasesV2CategoryDTO

/**
 * Example: items DEFAULT/RIGHT "Hi", default/right " ", DEFAULT/LEFT "Yo" and DEFAULT/RIGHT "Hi"
 * downgrade to just ["Hi"].
 */
data class ExamplePhrasesV2Category(
    val category: String? = null,
    val items: List<ExamplePhrasesV2CategoryItem>? = emptyList()
) {
    // Only default, right-aligned items with non-blank text become plain v1 phrases
    fun downgradeItemsToV1() = items.orEmpty()
        .filter { it.type.equals("DEFAULT", true) && it.direction.equals("RIGHT", true) }
        .map { it.text.orEmpty() }
        .filter { it.isNotBlank() }
        .distinct()

    /**
     * A null dto or item list leaves items null, which downgradeItemsToV1 treats as empty.
     */
    constructor(dto: ExamplePhrasesV2CategoryDTO?) : this(
        category = dto?.category,
        items = dto?.items?.map { ExamplePhrasesV2CategoryItem(it) }
    )
}
