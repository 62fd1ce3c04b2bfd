/*
 * Holds mutable session state; finished starts false, id null, and ttl has no default.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

data class SessionDTO(
    var finished: Boolean = false,
    var id: String? = null,
    var ttl: Int,
)
