/*
 * Keeps the data-privacy screen's state for a view model. It asks the UserAgreement SDK for the
 * user's agreements or stores a consent, and its callback turns each SDK result into a
 * DataPrivacyViewState in one LiveData. Loading and consent updates share that callback and that
 * LiveData, so observers of getState see only the latest result.
 */
package de.meldalio.smarthomeb2c.commons.dataPrivacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.logging3.LoggerHolder

import com.welvotra.sdks.smartvoicekitcommons.data.model.tnc.UserAgreementListItem
import com.welvotra.sdks.smartvoicekitui.api.gdpr.UserAgreement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataPrivacyElreRioModel : ViewModel() {

    /**
     * Only this class writes to it; callers get it read-only through getState.
     */
    private val state = MutableLiveData<DataPrivacyViewState>()
    private val callback = AgreementCallback()

    fun getState(): LiveData<DataPrivacyViewState> {
        return state
    }

    // Requests the agreements on the main thread; a failure is reported as an empty result
    fun checkVoiceLoginState() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    UserAgreement.getAgreements(callback)
                }
            } catch (e: Exception) {
                // postValue is needed because this catch runs on the IO dispatcher, and LiveData
                // allows setting value directly only on the main thread.
                state.postValue(DataPrivacyViewState.AgreementsLoaded(null))
                LoggerHolder.getLogger().error("cannot check voice login state", e)
            }
        }
    }

    fun updateConsent(userAgreement: UserAgreementListItem, acceptDataProcessing: Boolean) {
        // A null tncId skips the SDK call, so no ConsentUpdated state is emitted for that item.
        userAgreement.tncId?.apply {
            UserAgreement.setAgreement(this, acceptDataProcessing, callback)
        }
    }

    /**
     * Inner so it can write the outer state; it sets value directly, which LiveData permits only
     * on the main thread.
     */
    inner class AgreementCallback : UserAgreement.AgreementsCallback {

        override fun onAgreementsLoaded(agreementsList: List<UserAgreementListItem>) {
            state.value = DataPrivacyViewState.AgreementsLoaded(agreementsList)
        }

        override fun onAgreementSet() {
            state.value = DataPrivacyViewState.ConsentUpdated(true)
        }

        override fun onSetAgreementError(error: Throwable) {
            state.value = DataPrivacyViewState.ConsentUpdated(false)
        }

        /**
         * Gives the same AgreementsLoaded(null) as the exception path, so observers read null as a
         * failed load.
         */
        override fun onGetAgreementsError(error: Throwable) {
            state.value = DataPrivacyViewState.AgreementsLoaded(null)
        }
    }
}
