/*
 * Turns user input into conversation entries, sends them, and plays back the responses one at a
 * time. Input comes as typed text, a resent entry, or the audio recognition callbacks. Each send
 * runs the same Rx chain: update the entry with the response, attach or clear its smartcard,
 * prepare and send it through the conversation repository, maybe swap in quick replies, then
 * expand it into a list. The list goes to enqueueEntries, which fills currentResponseList and
 * starts simulateWebSocketConnection. That shows the head entry and speaks it, and the next entry
 * follows when the speech controller reports the end of an utterance. Progress reaches the UI
 * through two BehaviorSubjects.
 */
package com.welvotra.sdks.smartvoicekitui.screens.conversation

import analytics.AnalyticsEvents
import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.Lifecycle
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.SpeechListener
import com.welvotra.sdks.smartvoicekitaudiorecorder.service.response.TextToSpeechController
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.data.dto.QuickRepliesAlignment
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationEntry
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRow
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRowPosition
import com.welvotra.sdks.smartvoicekitcommons.data.model.ConversationResponseRowType
import com.welvotra.sdks.smartvoicekitcommons.data.model.QuickReplies
import com.welvotra.sdks.smartvoicekitcommons.data.model.Smartcard
import com.welvotra.sdks.smartvoicekitcommons.data.model.TextInvokeResult
import com.welvotra.sdks.smartvoicekitcommons.data.model.conversation.text.TextRequest
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.DeliveryStatus
import com.welvotra.sdks.smartvoicekitcommons.data.model.enums.EntryResponseVisibilityType
import com.welvotra.sdks.smartvoicekitcommons.enums.ConversationInputMode
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import com.welvotra.sdks.smartvoicekitcore.SessionManager
import com.welvotra.sdks.smartvoicekitui.businesslogic.conversation.text.TextConversationService
import com.welvotra.sdks.smartvoicekitui.businesslogic.smartcards.SmartcardsService
import com.welvotra.sdks.smartvoicekitui.providers.QuickRepliesDemoProvider
import com.welvotra.sdks.smartvoicekitui.screens.base.BaseViewModel
import com.welvotra.sdks.smartvoicekitwidgets.StringResources
import helpers.ClickDispatcher
import helpers.toEntryList
import injection.Injector
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import extensions.getLocalizedResource
import logging.Logger2
import recording.AudioRecordingListener
import settings.SettingsRepository
import speech.TextToSpeechState
import speech.VocalisationCancelledState
import speech.VocalisationEndState
import speech.VocalisationErrorState
import speech.VocalisationStartState
import java.util.Locale

@SuppressLint("CheckResult")
class UserInputViewModel
constructor(
    app: Application,
    private val textConversationService: TextConversationService,
    private val smartcardsService: SmartcardsService,
    private val textToSpeechController: TextToSpeechController,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel(app) {

    // Starts as TextIdleState, so a new subscriber gets a state at once. cancelVocalisation also
    // emits a VocalisingTextState here.
    val viewStateSubject = BehaviorSubject.createDefault<UserInputViewState>(TextIdleState)
    // Has no initial value. It is true only while non-blank text is being spoken and false after
    // each entry is handled or each queue flush.
    val vocalisingTextSubject = BehaviorSubject.create<VocalisingTextState>()

    // Queue of response entries not yet shown. enqueueEntries appends to it and
    // simulateWebSocketConnection drains it from the head. Each new send, each audio result and
    // reset clear it first, so stale responses are never replayed.
    private val currentResponseList = ArrayList<ConversationEntry>()
    // Starts as the audio request entry created in onStartListening. After a send it is replaced
    // by the last entry of the response list.
    private var currentEntry: ConversationEntry? = null


    // The audio recorder calls these in order: onConnecting, onStartListening, partial results,
    // then onResult or onResultError. onPartialResultAvailable and onResult dereference
    // currentEntry with !!, so they throw if onStartListening has not run since the last reset.
    val conversationListener = object : AudioRecordingListener {

        override fun onConnecting() {
            viewStateSubject.onNext(ConnectingState)
        }

        override fun onStartListening() {
            currentEntry = ConversationEntry.createNewAudioRequestEntry(SessionManager.instance.currentSessionId())
            viewStateSubject.onNext(ListeningState(currentEntry!!))
        }

        override fun onPartialResultAvailable(text: String) {
            // Overwrites the request text with each new partial transcript and re-emits the same
            // entry instance.
            currentEntry?.request?.text = text
            viewStateSubject.onNext(PartialResultState(currentEntry!!))
        }

        override fun onResult(textInvokeResult: TextInvokeResult) {
            currentResponseList.clear()
            // Runs the send chain from a recognised result instead of a text request. The
            // subscription goes to the base class's compositeDisposable, not to disposables.
            compositeDisposable += Single.just(textInvokeResult)
                .map {
                    // updateOnResponseReceived changes currentEntry in place, and that same object
                    // moves down the chain.
                    currentEntry!!.updateOnResponseReceived(it)
                    currentEntry!!
                }
                .flatMap { entry ->
                    val smartCardId = entry.response?.smartcard?.id

                    // A missing smartcard id yields a Smartcard() without a service call. The
                    // null-id check in the next step then clears the response's smartcard.
                    fetchSmartcard(smartCardId)
                }
                .map { smartcard ->
                    if (smartcard.id != null) {
                        currentEntry!!.response?.smartcard = smartcard
                    } else {
                        currentEntry!!.response?.smartcard = null
                    }
                    currentEntry!!
                }
                .map { entry ->
                    Injector.instance.conversationRepository().prepare(entry)
                }
                .flatMap { entry ->
                    Injector.instance.conversationRepository().send(app, entry)
                }
                .flatMap { entry ->
                    resolveQuickReplies(entry)
                }
                .map { entry ->
                    entry.toEntryList()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { entries ->
                        viewStateSubject.onNext(EntrySentState(currentEntry!!))
                        // EntrySentState is emitted first because enqueueEntries replaces
                        // currentEntry with the last response entry. Emitting it later would
                        // report the wrong entry.
                        enqueueEntries(entries)
                    },
                    { error ->
                        viewStateSubject.onNext(SendErrorState(currentEntry, error))
                    }
                )
        }

        // currentEntry may be null here; the error state is emitted with it as it is.
        override fun onResultError(error: Throwable) {
            currentEntry?.deliveryStatus = DeliveryStatus.FAILED
            viewStateSubject.onNext(SendErrorState(currentEntry, error))
        }

        override fun onVocalisationStart() {
        }

        override fun onVocalisationEnd() {
        }

        // A forced cancel is followed by a flush of the queue, which shows only the latest
        // received and temporary entries.
        override fun onVocalisationCancelled() {
            cancelVocalisation(true)
            simulateWebSocketConnection(true)
        }

        override fun onVocalisationError() {
        }
    }

    // Registered as the speech controller's callback. The end of an utterance advances to the next
    // queued entry, while a cancel or error flushes the whole queue.
    private val audioRecorderListener = object : SpeechListener {
        override fun onSpeechEvent(event: TextToSpeechState) {
            when (event) {
                VocalisationStartState -> {
                    // no action
                }
                VocalisationEndState -> {
                    // Shows the next queued entry. This is what moves the queue past an entry that
                    // was spoken.
                    simulateWebSocketConnection(false)
                }
                VocalisationCancelledState -> {
                    simulateWebSocketConnection(true)
                }
                is VocalisationErrorState -> {
                    simulateWebSocketConnection(true)
                }
            }
        }
    }

    // Holds only the vocalisation subscriptions made in vocaliseTranscriptResult. onCleared
    // disposes it before calling super.
    private val disposables = CompositeDisposable()

    init {
        // Registered at construction so every speech event from the controller drives the queue.
        textToSpeechController.setCallback(audioRecorderListener)
    }

    // A null id gives an empty Smartcard instead of an error, so the chains always receive a value
    // to check.
    fun fetchSmartcard(id: String?): Single<Smartcard> =
        if (id == null) {
            Single.just(Smartcard())
        } else {
            smartcardsService.getSmartcardById(id)
        }

    // Reads the input mode setting on each call, so a changed setting takes effect immediately.
    fun isMixedInputMode() = settingsRepository.inputMode() == ConversationInputMode.MIXED

    fun isAudioInputMode() = settingsRepository.inputMode() == ConversationInputMode.AUDIO

    // Forwards the lifecycle so the speech controller can react to it.
    fun bindLifecycle(lifecycle: Lifecycle) {
        textToSpeechController.bindLifecycle(lifecycle)
    }

    // Passes force through to the controller and emits the not-speaking state on viewStateSubject.
    fun cancelVocalisation(force: Boolean) {
        textToSpeechController.cancel(force)
        viewStateSubject.onNext(VocalisingTextState(false))
    }

    // Records analytics, then speaks the text. action runs when speech ends, errors go to
    // errorCallback, and the response queue is not touched.
    fun speakText(text: String, action: (() -> Unit)? = null, errorCallback: (Throwable) -> Unit) {
        SdkConfig.analytics().track(AnalyticsEvents.SpeakText)
        vocaliseTranscriptResult(text, action, errorCallback)
    }

    // Clears the current entry and the queue but leaves both subjects holding their last values.
    fun reset() {
        currentEntry = null
        currentResponseList.clear()
    }

    // Resends an existing entry object, and only when it has a request with non-null text. Unlike
    // sendTypedText it emits no SendTextState, and unlike sendTextEntry it does not cancel ongoing
    // speech. Failures go to handleSendError.
    fun resendEntry(entry: ConversationEntry) {
        entry.request?.let {
            it.text?.let { text ->
                currentResponseList.clear()

                compositeDisposable += prepareMessageForSending(entry)
                    .flatMap {
                        // Sends with the session id current at send time, not the entry's own
                        // session id.
                        textConversationService.sendText(TextRequest(text), SessionManager.instance.currentSessionId())
                    }
                    .map { result ->
                        entry.updateOnResponseReceived(result)
                        // The lambda parameter shadows the outer entry, but both refer to the same
                        // object.
                        entry
                    }
                    .flatMap { entry ->
                        val smartCardId = entry.response?.smartcard?.id

                        fetchSmartcard(smartCardId)
                    }
                    .map { smartcard ->
                        if (smartcard.id != null) {
                            entry.response?.smartcard = smartcard
                        } else {
                            entry.response?.smartcard = null
                        }

                        entry
                    }
                    .map { entry ->
                        Injector.instance.conversationRepository().prepare(entry)
                    }
                    .flatMap { entry ->
                        Injector.instance.conversationRepository().send(app, entry)
                    }
                    .flatMap { entry ->
                        resolveQuickReplies(entry)
                    }
                    .map { entry ->
                        entry.toEntryList()
                    }
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.main())
                    .subscribe(
                        { entries ->
                            enqueueEntries(entries)
                        },
                        { error ->
                            handleSendError(entry, error)
                        }
                    )
            }
        }
    }

    // Trims the text before creating the entry. SendTextState is emitted before any network work,
    // so the UI can show the request at once.
    fun sendTypedText(text: String) {
        val entry = ConversationEntry.createNewSendTextEntry(text.trim(), SessionManager.instance.currentSessionId())
        viewStateSubject.onNext(SendTextState(entry))

        sendTextEntry(entry)
    }

    override fun onCleared() {
        disposables.dispose()

        super.onCleared()
    }

    fun isVocalising() = textToSpeechController.isSpeaking()

    // The SENDING status is set only when the chain is subscribed, as its first step, not when
    // this method is called.
    private fun prepareMessageForSending(entry: ConversationEntry) =
        Single.just(entry)
            .map {
                entry.deliveryStatus = DeliveryStatus.SENDING
                entry
            }

    // Drops any response so a failed entry shows only its request with FAILED status.
    private fun handleSendError(entry: ConversationEntry, throwable: Throwable) {
        Logger2.instance.logError(throwable)
        entry.deliveryStatus = DeliveryStatus.FAILED
        entry.response = null

        viewStateSubject.onNext(EntryErrorState(entry))
    }

    // entries must not be empty, because last() throws otherwise. Example: entries [A(s1), B(s1)]
    // sets session s1, makes B the current entry, appends A and B to the queue, and then shows A.
    private fun enqueueEntries(entries: List<ConversationEntry>) {
        val sessionId = entries.map { it.sessionId }.firstOrNull()
        SessionManager.instance.setSessionId(sessionId)
        currentEntry = entries.last()
        currentResponseList.addAll(entries)

        // Starts playback with the queue head; later entries follow the speech end events.
        simulateWebSocketConnection(false)
    }

    // Same chain as resendEntry, but any ongoing speech is cancelled first so an old response is
    // not spoken over the new one.
    private fun sendTextEntry(entry: ConversationEntry) {
        entry.request?.let {
            it.text?.let { text ->
                textToSpeechController.cancel()

                compositeDisposable += prepareMessageForSending(entry)
                    .flatMap {
                        textConversationService.sendText(TextRequest(text), SessionManager.instance.currentSessionId())
                    }
                    .map { result ->
                        entry.updateOnResponseReceived(result)
                        entry
                    }
                    .flatMap { entry ->
                        val smartCardId = entry.response?.smartcard?.id

                        fetchSmartcard(smartCardId)
                    }
                    .map { smartcard ->
                        if (smartcard.id != null) {
                            entry.response?.smartcard = smartcard
                        } else {
                            entry.response?.smartcard = null
                        }
                        entry
                    }
                    .map { entry ->
                        Injector.instance.conversationRepository().prepare(entry)
                    }
                    .flatMap { entry ->
                        Injector.instance.conversationRepository().send(app, entry)
                    }
                    .flatMap { entry ->
                        resolveQuickReplies(entry)
                    }
                    .map { entry ->
                        entry.toEntryList()
                    }
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.main())
                    .subscribe(
                        { entries ->
                            enqueueEntries(entries)
                        },
                        { error ->
                            handleSendError(entry, error)
                        }
                    )
            }
        }
    }

    // Shows the queued responses one at a time, vocalising their text; with skipFeedback the queue is flushed at once.
    private fun simulateWebSocketConnection(skipFeedback: Boolean) {
        // Flush mode shows only the latest RECEIVED entry and then the latest TEMPORARY entry, and
        // drops the rest. Example: queue [R1, T1, R2] emits ReceivedState(R2), then
        // TemporaryState(T1), then clears.
        if (skipFeedback) {
            val lastReceivedEntry = currentResponseList.findLast { it.deliveryStatus == DeliveryStatus.RECEIVED }
            val lastTemporaryEntry = currentResponseList.findLast { it.deliveryStatus == DeliveryStatus.TEMPORARY }

            if (lastReceivedEntry != null) {
                viewStateSubject.onNext(ReceivedState(lastReceivedEntry))
            }

            if (lastTemporaryEntry != null) {
                viewStateSubject.onNext(TemporaryState(lastTemporaryEntry))
            }

            vocalisingTextSubject.onNext(VocalisingTextState(false))

            currentResponseList.clear()

            return
        }

        // Normal mode handles only the head entry. The next entry waits for another call, usually
        // from a speech end event.
        if (currentResponseList.isNotEmpty()) {
            val conversationEntry = currentResponseList.first()

            when (conversationEntry.deliveryStatus) {
                // Temporary entries are shown but not spoken. The head is removed below.
                DeliveryStatus.TEMPORARY -> {
                    viewStateSubject.onNext(TemporaryState(conversationEntry))

                    vocalisingTextSubject.onNext(VocalisingTextState(false))
                }
                DeliveryStatus.RECEIVED -> {
                    viewStateSubject.onNext(ReceivedState(conversationEntry))

                    conversationEntry.textToVocalise?.let { text ->
                        if (conversationEntry.visibilityType == EntryResponseVisibilityType.GLOBAL_COMMAND && !SdkConfig.commands().isEnabled()) {
                            // A global command entry is only dispatched, never spoken, while
                            // commands are disabled.
                            ClickDispatcher.dispatch(conversationEntry)

                            vocalisingTextSubject.onNext(VocalisingTextState(false))

                            // Removing the entry before returning skips the removeAt(0) below, so
                            // the entry is removed exactly once.
                            currentResponseList.remove(conversationEntry)
                            return
                        }

                        // Blank speech text is dispatched without vocalising. The head entry is
                        // removed from the list before this return.
                        if (conversationEntry.textToVocalise.isNullOrBlank()) {
                            ClickDispatcher.dispatch(conversationEntry)
                            vocalisingTextSubject.onNext(VocalisingTextState(false))

                            currentResponseList.remove(conversationEntry)
                            return
                        }

                        // When speech ends, the entry's click action is dispatched and the
                        // speaking flag is cleared. The controller's end event then advances the
                        // queue.
                        vocaliseTranscriptResult(text, {
                            ClickDispatcher.dispatch(conversationEntry)
                            vocalisingTextSubject.onNext(VocalisingTextState(false))
                        }, {
                            vocalisingTextSubject.onNext(VocalisingTextState(false))
                        })
                    } ?: run {
                        // A RECEIVED entry without text to speak starts no vocalisation, so no
                        // speech event follows from it.
                        vocalisingTextSubject.onNext(VocalisingTextState(false))
                    }
                }
                // A receiving entry is spoken with no end action; only an error clears the flag.
                DeliveryStatus.RECEIVING -> {
                    viewStateSubject.onNext(ReceivingState(conversationEntry))
                    conversationEntry.textToVocalise?.let { text ->
                        vocaliseTranscriptResult(text, {
                            // Don't do anything
                        }, {
                            vocalisingTextSubject.onNext(VocalisingTextState(false))
                        })
                    }
                }
            }

            // The head is removed right after its speech has started, so the next call sees the
            // following entry at the head. The else branch runs only when the list became empty
            // during this call.
            if (currentResponseList.isNotEmpty()) {
                currentResponseList.removeAt(0)
            } else {
                vocalisingTextSubject.onNext(VocalisingTextState(false))
            }
        } else {
            // Nothing is queued, so only the speaking flag is reset.
            vocalisingTextSubject.onNext(VocalisingTextState(false))
        }
    }

    private fun vocaliseTranscriptResult(text: String, endAction: (() -> Unit)?, error: (Throwable) -> Unit) {
        // The enabled flag from SdkConfig goes to the controller with the text. endAction runs
        // from the controller's completion lambda, not from the subscriber.
        disposables += textToSpeechController.vocalise(text, SdkConfig.isVocalisationEnabled()) {
            endAction?.invoke()
        }
            .subscribeOn(RxSchedulers.io())
            .observeOn(RxSchedulers.main())
            .doOnSubscribe {
                // The flag is set on subscription and is true only for non-blank text. Example: "
                // " emits false.
                vocalisingTextSubject.onNext(VocalisingTextState(text.isNotBlank()))
            }
            .subscribe(
                {
                    // Do nothing
                },
                {
                    // Successful completion is ignored here; only errors reach the caller's
                    // callback.
                    error(it)
                }
            )
    }

    private fun resolveQuickReplies(entry: ConversationEntry): Single<ConversationEntry> {
        // Quick replies are fetched only when a feature is enabled and the status is in either
        // list. Example: with only the unresolved feature on and status DIDNT_UNDERSTOOD_SPEECH,
        // the fetch still runs, but neither branch below matches, so quickReplies ends up null.
        val shouldResolve =
            (SdkConfig.voice().unresolvedEnabled() || SdkConfig.voice().speechErrorEnabled()) &&
                (unresolvedStatuses.contains(entry.response?.status) || speechErrorStatuses.contains(entry.response?.status))

        return if (shouldResolve) {
            // Any error from this fetch fails the whole send chain and reaches its error handler.
            QuickRepliesDemoProvider.instance.get(app).fetchQuickReplies()
                .flatMap { quickReplies ->
                    if (quickReplies.isNotEmpty()) {
                        // Replaces the response text and messages with one localized TEXT row and
                        // attaches the fetched replies. Visibility is set to NORMAL, so the entry
                        // no longer takes the global command path during playback.
                        if (SdkConfig.voice().unresolvedEnabled() && unresolvedStatuses.contains(entry.response?.status)) {
                            // The locale comes from the vocalisation language, so the reply text
                            // matches the spoken language.
                            val text = app.getLocalizedResource(Locale(SdkConfig.language().vocalisationLanguage()))
                                .getString(StringResources.UNRESOLVED_REPLY_TEXT)

                            val replies = QuickReplies(
                                id = "quickReplies",
                                alignment = QuickRepliesAlignment.vertical,
                                data = quickReplies
                            )

                            entry.response?.text = text
                            entry.response?.messages = arrayListOf(
                                ConversationResponseRow(
                                    text = text,
                                    type = ConversationResponseRowType.TEXT,
                                    position = ConversationResponseRowPosition.SINGLE
                                )
                            )
                            entry.response?.quickReplies = replies

                            entry.visibilityType = EntryResponseVisibilityType.NORMAL

                            SdkConfig.analytics().track(AnalyticsEvents.QuickRepliesUnresolved)

                            Single.just(entry)
                        } else if (SdkConfig.voice().speechErrorEnabled() && speechErrorStatuses.contains(entry.response?.status)) {
                            // Same rewrite as the unresolved branch, but with the speech error
                            // text and analytics event.
                            val text = app.getLocalizedResource(Locale(SdkConfig.language().vocalisationLanguage()))
                                .getString(StringResources.SPEECH_ERROR_REPLY_TEXT)

                            val replies = QuickReplies(
                                id = "quickReplies",
                                alignment = QuickRepliesAlignment.vertical,
                                data = quickReplies
                            )

                            entry.response?.text = text
                            entry.response?.messages = arrayListOf(
                                ConversationResponseRow(
                                    text = text,
                                    type = ConversationResponseRowType.TEXT,
                                    position = ConversationResponseRowPosition.SINGLE
                                )
                            )
                            entry.response?.quickReplies = replies

                            entry.visibilityType = EntryResponseVisibilityType.NORMAL

                            SdkConfig.analytics().track(AnalyticsEvents.QuickRepliesSpeechError)

                            Single.just(entry)
                        } else {
                            // Reached when a status matched a list whose feature is disabled; any
                            // existing quick replies are cleared.
                            entry.response?.quickReplies = null

                            Single.just(entry)
                        }
                    } else {
                        // An empty fetch result clears quick replies and leaves the rest of the
                        // response unchanged.
                        entry.response?.quickReplies = null

                        Single.just(entry)
                    }
                }
        } else {
            // No fetch happens, and the entry passes through with its existing quick replies
            // untouched.
            Single.just(entry)
        }
    }

    companion object {
        /**
         * The response status must equal one of these strings exactly to count as unresolved.
         */
        private val unresolvedStatuses = listOf("COULDNT_RESOLVE_INTENT", "COULDNT_RESOLVE_INTENT_SESSION", "COULDNT_RESOLVE_SKILL")
        private val speechErrorStatuses = listOf("DIDNT_UNDERSTOOD_SPEECH", "WAKE_UP_PHRASE_VALIDATION_FAILED")
    }
}
