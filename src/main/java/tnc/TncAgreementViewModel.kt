/*
 * Loads and saves terms agreements through ConversationService off the main thread and reports the
 * results to ConsentCallbacks on the main thread. Every subscription goes into one
 * CompositeDisposable, which is cleared with the ViewModel, so results stop arriving after that.
 */
package tnc

import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import voice.conversation.ConversationService

class TncAgreementViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    fun loadAgreements(callback: ConsentCallbacks) {

        // Loading is turned on here and turned off again by both the success callback and the
        // error callback.
        callback.onLoadingChanged(true)
        ConversationService.getAgreements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AgreementsLoadedCallback (callback),
                AgreementsLoadErrorCallback(callback)
            )
            .addTo(disposables)
    }

    fun refreshAgreements(listener: ConsentCallbacks) {
        loadAgreements(listener)
    }

    /**
     * The callback is optional; with null, neither success nor failure is reported.
     */
    fun saveAgreement(tncId: String, agreed: Boolean, callback: ConsentCallbacks? = null) {
        ConversationService.saveAgreement(tncId, agreed)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { completeCallback(callback) },
                AgreementSaveErrorCallback(callback)
            )
            .addTo(disposables)
    }

    private fun completeCallback(callback: ConsentCallbacks?) {
        callback?.onFinished()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
