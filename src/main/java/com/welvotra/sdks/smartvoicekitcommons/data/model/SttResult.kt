package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.SttResultDTO

/**
 * Model class that represents a speech-to-text result.
 *
 * @property confidence The confidence of the recognized text.
 * @property text The recognized text.
 */
data class SttResult(
    val confidence: Double? = 0.0,
    val text: String? = null,
) {
    /**
     * Explicit arguments override the defaults, so a null DTO or null confidence gives null, not
     * 0.0.
     */
    constructor(dto: SttResultDTO?) : this(dto?.confidence, dto?.text)
}
