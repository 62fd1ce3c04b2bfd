/*
 * Carries a vote and its type as two required non-null strings.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.history

data class VoteRequestBodyDTO(
    val vote:String,
    val voteType:String
)
