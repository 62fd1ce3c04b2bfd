package com.welvotra.sdks.smartvoicekitui.api.gdpr

import app.config.AppConfig
import app.state2.AgreementCheckedEvent
import com.welvotra.sdks.smartvoicekitcommons.data.model.tnc.UserAgreementListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import voice.conversation.ConversationService

/**
 * Class containing functionality need to support the users GDPR agreements.
 */
@Suppress("TooManyFunctions")
object UserAgreement {
    /**
     * Callback used when getting users responses to the users GDPR agreement
     */
    interface AgreementsCallback {
        /**
         * Method responsible for handling a successful response
         * @param agreements a list of agreement items
         */
        fun onAgreementsLoaded(agreements: List<UserAgreementListItem>)

        /**
         * Method responsible for handling a successful set of user agreement
         */
        fun onAgreementSet()

        /**
         * Method responsible for handling errors when setting user agreements
         * @param throwable
         */
        fun onSetAgreementError(throwable: Throwable)

        /**
         * Method responsible for handling an error when getting user agreements
         */
        fun onGetAgreementsError(throwable: Throwable)
    }

    /**
     * Callback used when removing user profile
     */
    interface ProfileDeleteCallback {
        /**
         * Method responsible for handling a successful profile delete
         */
        fun onSuccess()

        /**
         * Method responsible for handling an error with user profile delete
         * @param throwable
         */
        fun onError(throwable: Throwable)
    }

    interface DeleteCallback {
        /**
         * Method responsible for handling a successful history delete
         */
        fun onSuccess()

        /**
         * Method responsible for handling an error with history delete
         * @param throwable
         */
        fun onError(throwable: Throwable)
    }

    /**
     * Both services are the voice kit's API service, resolved on first use, so it only needs to be
     * ready when the first call is made, not when the object loads.
     */
    private val tncServiceLazy = lazy {
        ConversationService
    }

    private val historyServiceLazy = lazy {
        ConversationService
    }

    /**
     * One container shared by every call for the lifetime of this singleton. Each subscription
     * removes itself once it terminates.
     */
    private val disposables = CompositeDisposable()

    /**
     * Method responsible for loading all existing user agreements.
     * @param agreementsCallback AgreementsCallback functionality to execute on an issue or success
     */
    fun getAgreements(agreementsCallback: AgreementsCallback) {
        // Network work runs on the io scheduler, and every callback below is delivered on the
        // Android main thread.
        var disposable: Disposable? = null
        disposable = getTncService()
            .getAgreements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposable?.let { disposables.delete(it) } }
            .subscribe({ aggrements ->

                // Keep only the agreements whose tncId is supported by the SDK configuration
                val agreements = mutableListOf<UserAgreementListItem>()
                // An empty response, or no supported ids, still calls onAgreementsLoaded, with an
                // empty list.
                aggrements.forEach { agreement ->
                    val supportedTnc = AppConfig.consentItems()
                            .map { it.value }
                    // Agreements whose tncId is not in the supported list are dropped silently,
                    // not reported as errors.
                    if (supportedTnc.contains(agreement.tncId)) {
                        agreements.add(UserAgreementListItem(agreement))

                    }
                }

                agreementsCallback.onAgreementsLoaded(agreements)
            }, { t ->
                agreementsCallback.onGetAgreementsError(t)
            }).addTo(disposables)
    }

    /**
     * Method responsible for setting a user agreement
     * @param agreementId [String] the id of the agreement
     * @param state [Boolean] the state of the agreement where true is accepted and false to reject.
     * @param agreementsCallback AgreementsCallback functionality to execute on an issue or success
     */
    fun setAgreement(
        agreementId: String,
        state: Boolean,
        agreementsCallback: AgreementsCallback
    ) {
        var disposable: Disposable? = null
        disposable = getTncService()
            .saveAgreement(agreementId, state)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposable?.let { disposables.delete(it) } }
            .subscribe({
                // The analytics event is sent only after the server accepts the change. A failed
                // set produces no event and calls onSetAgreementError.
                val event = AgreementCheckedEvent(agreementId,state)
                AppConfig.tracker().track(event)
                agreementsCallback.onAgreementSet()
            }, { t ->
                agreementsCallback.onSetAgreementError(t)
            }).addTo(disposables)
    }

    /**
     * Method responsible for deleting a users profile
     * @param profileDeleteCallback ProfileDeleteCallback functionality to execute on an issue or success
     */
    fun deleteProfile(profileDeleteCallback: ProfileDeleteCallback) {
        var disposable: Disposable? = null
        disposable = getTncService()
            .deleteUserProfile()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { disposable?.let { disposables.delete(it) } }
            .subscribe({
                profileDeleteCallback.onSuccess()
            }, { t ->
                profileDeleteCallback.onError(t)
            }).addTo(disposables)
    }

    /**
     * subscriberId may be null and is passed to deleteAll unchanged; success and errors reach the
     * callback on the main thread.
     */
    fun deleteHistory(subscriberId:String?,callback: DeleteCallback){
        var disposable: Disposable? = null
        disposable = getHistoryService().deleteHistoryForDevice(subscriberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disposable?.let { disposables.delete(it) } }
                .subscribe({
                    callback.onSuccess()
                }, { t ->
                    callback.onError(t)
                }).addTo(disposables)
    }

    private fun getHistoryService() = historyServiceLazy.value
    /**
     * Method responsible for getting the TncService via the injector
     * @return TncService
     */
    private fun getTncService() = tncServiceLazy.value
}
