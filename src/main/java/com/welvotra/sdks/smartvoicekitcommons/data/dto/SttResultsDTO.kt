/*
 * Holds a list of SttResultDTO entries that is empty when none are passed in.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto

data class SttResultsDTO(
    val data: List<SttResultDTO> = emptyList()
)
