/*
 * Fetches the agreement list and saves single agreement choices through ConversationService, then
 * publishes each outcome as an AgreementState. loadAgreements runs the fetch on the IO dispatcher
 * and emits an AgreementList. toggleAgreement saves one tncId and emits SetAgreementStatus. Both
 * methods write to the same state stream, so observers tell the results apart by subtype.
 */
package de.meldalio.smarthomeb2c.commons.dataPrivacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import app.logging3.LoggerHolder
import voice.conversation.ConversationService

class AgreementViewModel : ViewModel() {
    /**
     * Only this class writes to the holder; the state property exposes it read-only.
     */
    private val _state = MutableLiveData<AgreementState>()

    val state: LiveData<AgreementState>
        get() = _state

    // Loads on the IO dispatcher and publishes the result from the main dispatcher
    fun loadAgreements(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            try {
                val result = ConversationService.getAgreements().await()
                withContext(Dispatchers.Main) {
                    // postValue still queues delivery, even from Main, whereas the failure path
                    // sets the value directly.
                    _state.postValue(AgreementState.AgreementList(result))
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    _state.value = AgreementState.AgreementList(null)
                }
                // The error is logged only after observers have already received the null list.
                LoggerHolder.getLogger().error("cannot check voice login state", e)
            }
        }
    }

    fun toggleAgreement(userAgreement: GetAgreementsListItemDTO, isChecked: Boolean) {
        if (userAgreement.tncId != null) {
            viewModelScope.launch {
                // A local copy lets the null check smart-cast; a null tncId posts no state at all.
                val tncId = userAgreement.tncId
                if (null != tncId) {
                    try {
                        withContext(Dispatchers.IO) {
                            ConversationService.saveAgreement(tncId, isChecked).await()
                        }
                        // This is reached only if the save completes without throwing.
                        _state.postValue(AgreementState.SetAgreementStatus(true))
                    } catch (e: Exception) {
                        _state.postValue(AgreementState.SetAgreementStatus(false))
                    }
                }
            }
        }
    }
}
