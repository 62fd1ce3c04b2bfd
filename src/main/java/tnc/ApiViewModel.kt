/*
 * Deletes the user profile through ConversationService and reports the outcome both to a callback
 * and to the loadingState subject.
 */
package tnc

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel
import app.resources.ids.AppContainer
import io.reactivex.rxkotlin.addTo
import app.state2.VoiceError
import voice.conversation.ConversationService
import io.reactivex.disposables.CompositeDisposable

class ApiViewModel() : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * As a BehaviorSubject it replays the latest value, starting with false, to each new
     * subscriber.
     */
    val loadingState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun deleteUserProfile(callback: AgreementCallback) {
        // The request runs on the io scheduler, and the callbacks run on the main thread. Both
        // outcomes reset loadingState to false. On failure, an ApiError with the agreement URL is
        // also sent to the voice event listener, using a fallback message when the throwable has
        // none.
        ConversationService.deleteUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loadingState.onNext(false)
                    callback.onSuccess()
                },
                { throwable ->
                    AppContainer.voiceEventListener().onError(
                        VoiceError.ApiError(
                            "${AppContainer.environment().baseUrl()}/user/api/v1/tnc/agreement",
                            throwable.localizedMessage ?: "Error deleting user profile"
                        )
                    )
                    loadingState.onNext(false)
                    callback.onError(throwable)
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        // Clearing disposes the pending request, so no callback reaches a cleared ViewModel.
        disposables.clear()
        super.onCleared()
    }
}
