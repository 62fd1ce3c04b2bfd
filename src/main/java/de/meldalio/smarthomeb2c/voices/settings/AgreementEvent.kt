package de.meldalio.smarthomeb2c.voices.settings

import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO

/**
 * Holds events for the whole agreement list process which might be collected
 * by an observer. They are used as part of the livedata object
 */
sealed class AgreementEvent {
    /**
     * The list may be null, which the observer treats as nothing to show.
     */
    data class AgreementList(val agreementsList: List<GetAgreementsListItemDTO>?) :
        AgreementEvent()

    /**
     * Carries only success or failure of an agreement update.
     */
    data class SetAgreementStatus(val setAgreementStatusSuccess: Boolean) : AgreementEvent()
}
