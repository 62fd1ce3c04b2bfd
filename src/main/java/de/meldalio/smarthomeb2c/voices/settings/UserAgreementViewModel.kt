/*
 * Loads the user's agreement list and saves single agreement changes through ConversationService,
 * reporting each outcome as an AgreementEvent on the state LiveData. Both calls launch in
 * viewModelScope, await the Rx result on the IO dispatcher, then switch to Main to publish. A
 * failed load also posts a string resource id to errorMessageRes.
 */
package de.meldalio.smarthomeb2c.voices.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.resources.ResourceIds

import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlinx.coroutines.rx2.await

import logging.Logger

import voice.conversation.ConversationService

class UserAgreementViewModel : ViewModel() {

    /**
     * One stream carries both load results and save outcomes, so observers tell them apart by
     * AgreementEvent subtype.
     */
    private val _state = MutableLiveData<AgreementEvent>()
    val state: LiveData<AgreementEvent>
        get() = _state

    val errorMessageRes = MutableLiveData<Int>()
    val saved = MutableLiveData<Boolean>()

    private val disposables = CompositeDisposable()


    fun loadAgreements() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            try {

                val userAgreements = ConversationService.getAgreements().await()

                withContext(Dispatchers.Main) {
                    // LiveData.setValue must run on the main thread, hence the switch back to Main
                    // before publishing.
                    _state.value = AgreementEvent.AgreementList(userAgreements)

                }
            } catch (e: Exception) {
                Logger.logger().warn("cannot get user agreement list", e)

                withContext(Dispatchers.Main) {
                    // A failed load still emits an AgreementList with null, so observers get an
                    // event either way. The error text id goes separately to errorMessageRes.
                    _state.value = AgreementEvent.AgreementList(null)
                    errorMessageRes.postValue(ResourceIds.agreementsErrorMessage)
                }
            }
        }
    }

    fun updateAgreement(userAgreement: GetAgreementsListItemDTO, isChecked: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                // An agreement without a tncId ends the coroutine here and emits no event at all.
                val tncId = userAgreement.tncId
                    ?: return@withContext

                try {
                    ConversationService
                        .saveAgreement(tncId, isChecked)
                        .await()

                    withContext(Dispatchers.Main) {
                        // This reports true only after the save completes; any thrown exception
                        // reports false instead.
                        _state.value = AgreementEvent.SetAgreementStatus(true)

                    }
                } catch (e: Exception) {
                    Logger.logger().warn("cannot set user agreement list", e)
                    withContext(Dispatchers.Main) {
                        _state.value = AgreementEvent.SetAgreementStatus(false)
                    }
                }
            }
        }
    }
}
