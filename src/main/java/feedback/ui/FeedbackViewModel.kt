/*
 * Holds a feedback screen's state in Rx subjects and sends the chosen feedback for one
 * conversation entry. The view writes its choice into feedbackType and calls provideFeedback,
 * which compares the choice with the entry's stored vote. If they match, it marks the screen
 * submitted at once; otherwise it sends the vote and toggles loading around the request. On
 * success it copies the vote onto the entry, emits submitted and posts an event; on failure it
 * reports the error and emits a message. Subscriptions are gathered in disposables and ended in
 * onCleared.
 */
package feedback.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import android.content.Context
import androidx.lifecycle.ViewModel
import app.resources.ids.AppContainer
import voice.conversation.ConversationService
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.enums.Feedback
import de.meldalio.mvk.core.source.remote.model.request.feedback.FeedbackEntry
import de.meldalio.mvk.core.source.remote.model.request.feedback.FeedbackRequestDTO
import de.meldalio.mvk.core.source.remote.model.response.history.HistoryEntryDTO
import events.EntryFeedbackProvidedEvent
import events.EventBus
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import resources.R
import io.reactivex.rxkotlin.addTo
import app.state2.VoiceError
import extensions.usesDarkTheme

internal class FeedbackViewModel(val context: Context) : ViewModel() {

    private val tag = FeedbackViewModel::class.java.simpleName

    /**
     * BehaviorSubject keeps the latest choice, so provideFeedback can read it through value; it
     * starts at NONE.
     */
    val feedbackType = BehaviorSubject.createDefault(Feedback.NONE)
    val loading = BehaviorSubject.createDefault(false)
    val submitted = BehaviorSubject.createDefault(false)
    /**
     * PublishSubject delivers a message only to observers subscribed when it is emitted; nothing
     * is replayed later.
     */
    val errorMessages = PublishSubject.create<String>()

    val disposables = CompositeDisposable()
    /**
     * Must be set before provideFeedback, otherwise a changed choice sends nothing.
     */
    var conversationEntry: ConversationEntry? = null

    /**
     * Built once in the constructor from string resources; the adapter shows the rows in this
     * order.
     */
    val feedbackEntries = listOf(
        FeedbackEntry(Feedback.SPEECH_MISUNDERSTOOD_WRONG_SKILL_INVOKED, context.getString(R.string.feedback_misunderstood_wrong_skill_invoked_mvk)),
        FeedbackEntry(Feedback.SPEECH_UNDERSTOOD_WRONG_SKILL_INVOKED, context.getString(R.string.feedback_understood_wrong_skill_invoked_mvk)),
        FeedbackEntry(Feedback.SPEECH_MISUNDERSTOOD_RIGHT_SKILL_INVOKED, context.getString(R.string.feedback_misunderstood_right_skill_invoked_mvk)),
        FeedbackEntry(Feedback.UNINTENDED_ACTIVATION, context.getString(R.string.feedback_unintended_activation_mvk)),
        FeedbackEntry(Feedback.SPEECH_VOCALISED_WRONGLY, context.getString(R.string.feedback_speech_vocalised_wrongly_mvk))
    )

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun provideFeedback() {
        // A null vote counts as NONE. So with no stored vote and NONE still selected, nothing is
        // sent and submitted emits true.
        val vote = if (conversationEntry?.vote != null) conversationEntry?.vote!! else Feedback.NONE

        // Example: stored vote UNINTENDED_ACTIVATION with UNINTENDED_ACTIVATION selected goes to
        // the else branch; selecting SPEECH_VOCALISED_WRONGLY instead sends a request.
        if (vote != feedbackType.value) {
            // If conversationEntry is null while the vote differs, no request is made.
            conversationEntry?.let { entry ->
                val feedback = feedbackType.value ?: Feedback.NONE
                val requestBody = FeedbackRequestDTO(feedback)

                // usesDarkTheme is evaluated right away on the calling thread. The request goes
                // out only when it returns true; otherwise the chain fails with the voice error
                // text and takes the error path.
                Single.just(usesDarkTheme(context))
                    .flatMap {
                        if (it) ConversationService.sendFeedback(entry.id, requestBody)
                        else Single.error<HistoryEntryDTO>(Throwable(context.getString(R.string.voice_error_message)))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loading.onNext(true) }
                    .doFinally { loading.onNext(false) }
                    .subscribe({ historyEntry ->
                        val updatedConversationEntry = ConversationEntry(historyEntry)
                        updatedConversationEntry.vote = feedbackType.value!!
                        // The vote is read from feedbackType when the response arrives, not when
                        // the call was made, so a choice changed during the request is the one
                        // stored.
                        entry.vote = feedbackType.value!!
                        submitted.onNext(true)
                        val message = context.resources.getString(R.string.feedback_on_response_message_mvk)
                        // The event carries the same entry object, which now holds the new vote.
                        EventBus.post(EntryFeedbackProvidedEvent(entry, message))
                    }, { error ->

                        // report the failed vote request
                        AppContainer.voiceEventListener().onError(
                            VoiceError.ApiError(String.format(AppContainer.environment().baseUrl() + "/cvi/user/api/v1/history/%s/vote", entry.id), error.localizedMessage ?: "Error trigger retrieve TnC")
                        )

                        // Emitted after the failure is reported to the voice listener together
                        // with the vote endpoint built from the entry id; doFinally resets loading
                        // on both paths.
                        errorMessages.onNext(context.getString(R.string.voice_error_message))
                    })
                    .addTo(disposables)
            }
        } else {
            // The vote is unchanged, so nothing is sent and the screen is still treated as
            // submitted.
            submitted.onNext(true)
        }
    }
}
