/*
 * Wraps one optional result text string, null unless given.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class ResultTextDTO(
    val text: String? = null
)
