/*
 * Wraps the SaveAgreementDTO entries as one non-null saveAgreements list.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc

data class SaveAgreementsListDTO(
    val saveAgreements: List<SaveAgreementDTO>
)
