/*
 * States the privacy screen observes: a loaded agreement list (null on failure) or a consent
 * update's success flag.
 */
package de.meldalio.smarthomeb2c.commons.dataPrivacy

import com.welvotra.sdks.smartvoicekitcommons.data.model.tnc.UserAgreementListItem

sealed class DataPrivacyViewState {

    class AgreementsLoaded(val agreements: List<UserAgreementListItem>?) : DataPrivacyViewState()
    class ConsentUpdated(val success: Boolean) : DataPrivacyViewState()
}
