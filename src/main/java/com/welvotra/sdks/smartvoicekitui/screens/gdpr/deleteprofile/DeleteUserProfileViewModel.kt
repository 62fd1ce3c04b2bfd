package com.welvotra.sdks.smartvoicekitui.screens.gdpr.deleteprofile

import androidx.lifecycle.ViewModel
import com.welvotra.sdks.smartvoicekitui.api.gdpr.UserAgreement

/**
 * Deletes the user's profile and reports the outcome to one of the two callbacks.
 */
class DeleteUserProfileViewModel : ViewModel() {

    fun deleteUserProfile(onDeleted: () -> Unit, onFailed: () -> Unit) {
        UserAgreement.deleteProfile(object : UserAgreement.ProfileDeleteCallback {
            override fun onSuccess() {
                onDeleted()
            }

            override fun onError(throwable: Throwable) {
                onFailed()
            }
        })
    }
}
