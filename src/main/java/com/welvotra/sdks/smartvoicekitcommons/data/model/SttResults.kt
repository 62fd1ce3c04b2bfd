package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.SttResultsDTO

/**
 * POJO class for a list of [SttResult].
 *
 * @property data The list of results.
 * @constructor Create an [SttResults].
 */
data class SttResults(
    val data: List<SttResult>? = emptyList(),
) {
    /**
     * A null DTO or null data list gives null data, not the empty-list default.
     */
    constructor(dto: SttResultsDTO?) : this(dto?.data?.map { SttResult(it) })
}
