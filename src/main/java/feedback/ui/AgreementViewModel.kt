/*
 * Loads, checks and saves agreements through ConversationService for the UI. Each request runs on
 * RxSchedulers.background() and delivers its result on the Android main thread.
 * checkFeedbackConsent first reads usesDarkTheme from the application. Only then does it ask for
 * the agreements, reducing the list to one Boolean with AllAgreedChecker. loadAgreements narrows
 * the list to the ids in AppConfig.consentItems and reports loading state and results through
 * ConsentCallbacks, while saveAgreement also routes failures to the voice event listener. All
 * subscriptions share one CompositeDisposable that onCleared disposes.
 */
package feedback.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import android.util.Log
import androidx.lifecycle.ViewModel
import app.conversation.usesDarkTheme
import app.resources.ids.AppContainer
import app.state2.VoiceError
import app.config.AppConfig
import base.StringResources
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import tnc.ConsentCallbacks
import voice.conversation.ConversationService
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers

class AgreementViewModel : ViewModel() {
    private val tag = javaClass.simpleName
    /**
     * Holds every subscription made here, so onCleared can stop them all at once and no callback
     * runs after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Emits true when no configured agreement is refused; AllAgreedChecker decides how null and
     * unlisted entries count.
     */
    private fun queryAllAgreed(): Single<Boolean> {
        return ConversationService.getAgreements()
            .subscribeOn(RxSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .map(AllAgreedChecker)
    }

    fun checkFeedbackConsent(onSuccessCallback: (Boolean) -> Unit, onErrorCallback: (Throwable) -> Unit) {
        // The value is read once on the calling thread and wrapped, so the chain works on that
        // snapshot even though it subscribes later on a background scheduler.
        AppConfig.application()?.usesDarkTheme().let {
            Single.fromCallable { it }
        }
            .flatMap {
                // The consent query runs only when usesDarkTheme (online) is true. Otherwise the
                // chain fails with the offline message, which the callers' onErrorCallback tells. A null
                // value fails the chain and also ends up in the error callback.
                if (it!!) queryAllAgreed()
                else Single.error(Throwable(AppConfig.application()?.getString(StringResources.message_offline_mode_mvk)))
            }
            .subscribeOn(RxSchedulers.background()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSuccessCallback(it)
                },
                {
                    onErrorCallback(it)
                    // The callback runs before the log line; a null message is logged as the text
                    // null.
                    Log.e("error", it.message.toString())
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        // Disposing cancels pending requests, so none of the success or error lambdas above run
        // once the ViewModel is cleared.
        disposables.dispose()
        super.onCleared()
    }

    fun loadAgreements(callback: ConsentCallbacks) {
        callback.onLoadingChanged(true)
        ConversationService.getAgreements()
            .subscribeOn(RxSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Keeps only agreements whose tncId equals a value in consentItems; if none
                    // match, an empty list is delivered rather than an error.
                    val agreements = it.filter { agreement ->
                        AppConfig.consentItems().any { value ->
                            value.value == agreement.tncId
                        }
                    }
                    // Loading is switched off before results are handed over, and the error path
                    // does the same, so the indicator never stays on.
                    callback.onLoadingChanged(false)
                    callback.onAgreementsLoaded(agreements)
                },
                {
                    callback.onLoadingChanged(false)
                    callback.onLoadError(it)
                }
            ).addTo(disposables)
    }

    fun refreshAgreements(listener: ConsentCallbacks) {
        loadAgreements(listener)
    }

    fun saveAgreement(tncId: String, agreed: Boolean, callback: ConsentCallbacks?) {
        ConversationService.saveAgreement(tncId, agreed)
            .subscribeOn(RxSchedulers.background())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback?.onFinished() },
                {
                    AppContainer.apply {
                        // The failure is reported against the agreement endpoint built from the
                        // environment base URL, with the error text or a fixed message when
                        // localizedMessage is null.
                        voiceEventListener().onError(
                            VoiceError.ApiError(environment().baseUrl() + "/user/api/v1/tnc/agreement", it.localizedMessage ?: "Error in saving TnC")
                        )
                    }
                    // callback may be null, in which case only the voice event listener above
                    // learns of the failure.
                    callback?.onFailure(it)
                }
            ).addTo(disposables)
    }
}
