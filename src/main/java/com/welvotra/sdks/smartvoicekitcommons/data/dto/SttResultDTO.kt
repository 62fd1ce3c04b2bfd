/*
 * Pairs a text with a Double confidence; neither field has a default.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

data class SttResultDTO(
    val confidence: Double,
    val text: String
)
