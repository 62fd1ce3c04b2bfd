/*
 * Defines the two outcomes that agreement screens observe: a fetched agreement list, with null on
 * failure, or a save result.
 */
package de.meldalio.smarthomeb2c.commons.dataPrivacy

import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO

sealed class AgreementState {
    data class AgreementList(val agreementsList: List<GetAgreementsListItemDTO>?) : AgreementState()
    data class SetAgreementStatus(val setAgreementStatusSuccess: Boolean) : AgreementState()
}
