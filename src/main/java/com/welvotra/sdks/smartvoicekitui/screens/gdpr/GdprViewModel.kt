package com.welvotra.sdks.smartvoicekitui.screens.gdpr

import androidx.lifecycle.ViewModel
import com.welvotra.sdks.smartvoicekitui.api.gdpr.UserAgreement

/**
 * The GDPR screen's view model, shared by its fragments: loads the user's agreements.
 */
class GdprViewModel : ViewModel() {

    fun loadAgreements(callback: UserAgreement.AgreementsCallback) {
        UserAgreement.getAgreements(callback)
    }
}
