/*
 * Nullable display name and text, listed under tncTexts of an agreement entry.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc

data class TncTextsDTO(
    val displayName: String? = null,
    val text: String? = null
)
