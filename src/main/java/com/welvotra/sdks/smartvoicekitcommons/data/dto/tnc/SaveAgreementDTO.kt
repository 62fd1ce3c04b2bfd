/*
 * Pairs a terms id with a non-null agreed flag for saving.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc

data class SaveAgreementDTO(
    val tncId: String?,
    val agreed: Boolean
)
