package ui.conversation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.remote.model.request.conversation.TextRequestDTO
import de.meldalio.mvk.core.source.remote.model.response.conversation.TextInvokeResultDTO
import de.meldalio.mvk.ui.audio.MVKAudioRecordingStateListener
import de.meldalio.smarthomeb2c.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import voice.conversation.ConversationService
import java.util.Date

/**
 * The conversation shown in the voice panel: its entries ([entries]), the entry that has just
 * received its response ([latestEntry]) and the entry to be taken off the list ([pendingEntry]).
 * Results of voice requests arrive through [audioStateListener]; quick replies are sent as text.
 */
class ConversationViewModel : ViewModel() {

    private var context: Context? = null
    private val disposables = CompositeDisposable()
    private val conversation = ArrayList<ConversationEntry>()

    val entries = MutableLiveData<ArrayList<ConversationEntry>>()
    val latestEntry = MutableLiveData<ConversationEntry>()
    val pendingEntry = MutableLiveData<ConversationEntry>()

    val audioStateListener: MVKAudioRecordingStateListener = object : MVKAudioRecordingStateListener {
        override fun onStartListening() {}
        override fun onConnecting() {}
        override fun onPartialResultAvailable(text: String) {}
        override fun onEndOfSpeechDetected() {}
        override fun onRequestCancelled() {}

        override fun onResultSuccess(textInvokeResult: TextInvokeResultDTO) {
            val entry = ConversationEntry.createNewAudioRequestEntry(textInvokeResult.session?.id, Date().time.toString())
                .updateOnResponseReceived(textInvokeResult)
            addEntry(entry)
            latestEntry.value = entry
        }

        override fun onResultError(error: Throwable) {}
        override fun onVocalisationError() {}
        override fun onVocalisationStart() {}
        override fun onVocalisationEnd() {}
        override fun onVocalisationCancelled() {}
        override fun onVocalisationSkipped() {}
    }

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    /** Publishes the conversation's entries again, e.g. when the panel comes back. */
    fun refreshEntries() {
        entries.value = ArrayList(conversation)
    }

    /** Starts the conversation with the greeting bubble. */
    fun addGreetingMessages() {
        val context = context ?: return
        addEntry(
            ConversationEntry.createConversationTextResponseEntry(
                conversation.isEmpty(),
                context.getString(R.string.greetingBubbleMessage),
                Date().time.toString()
            )
        )
    }

    /** Sends the request text of a tapped quick reply and shows the answer when it arrives. */
    fun sendQuickReply2(quickReply: ConversationEntry?) {
        val text = quickReply?.request?.text ?: return
        val entry = ConversationEntry.createNewSendTextEntry(text, quickReply.sessionId)
        addEntry(entry)
        ConversationService.invokeText(TextRequestDTO(text), entry.sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result?.let {
                    entry.updateOnResponseReceived(it)
                    latestEntry.value = entry
                }
            }, {
                pendingEntry.value = entry
                conversation.remove(entry)
            })
            .addTo(disposables)
    }

    /** Deletes the entry from the history; on success it is taken off the list. */
    fun deleteEntry(entry: ConversationEntry, onSuccessCallback: () -> Unit, onErrorCallback: (error: Throwable) -> Unit) {
        ConversationService.deleteHistoryEntries(listOf(entry.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                conversation.removeAll { it.id == entry.id }
                pendingEntry.value = entry
                onSuccessCallback()
            }, { onErrorCallback(it) })
            .addTo(disposables)
    }

    /** Takes over the vote given on the feedback screen. */
    fun updateEntryOnFeedback(entry: ConversationEntry) {
        conversation.firstOrNull { it.id == entry.id }?.let {
            it.updateOnFeedback(entry)
            entries.value = ArrayList(conversation)
        }
    }

    private fun addEntry(entry: ConversationEntry) {
        conversation.add(entry)
        entries.value = ArrayList(conversation)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
