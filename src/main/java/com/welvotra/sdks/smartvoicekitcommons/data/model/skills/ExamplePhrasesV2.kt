/*
 * Holds categorized example phrases plus one main phrase, converting each DTO category through
 * ExamplePhrasesV2Category.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import com.welvotra.sdks.smartvoicekitcommons.data.dto.skills.ExamplePhrasesV2DTO

data class ExamplePhrasesV2(
    val categories: List<ExamplePhrasesV2Category>? = emptyList(),
    val mainPhrase: String? = null
) {
    /**
     * Unlike the primary default, a null dto or category list leaves categories null, not empty.
     */
    constructor(dto: ExamplePhrasesV2DTO?) : this(
        categories = dto?.categories?.map { ExamplePhrasesV2Category(it) },
        mainPhrase = dto?.mainPhrase
    )
}
