/*
 * Holds lists of entity strings; station starts as an empty list, the other three start as null.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

data class EntitiesDTO(
    var station: List<String>? = emptyList(),
    var contactName: List<String>? = null,
    var contact: List<String>? = null,
    var location: List<String>? = null
)
