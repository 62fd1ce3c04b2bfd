/*
 * Pairs an optional entry id with optional request and response timestamp strings.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class EntryTimeDTO (
    val id: String? = null,
    val requestTimestamp: String? = null,
    val responseTimestamp: String? = null
)
