/*
 * Loads a conversation from a JSON file, either the bundled asset or a configured file path, and
 * publishes the outcome as history view states through a replaying subject. `reload` clears the
 * stored entries and emits the cleared state, then `loadConversation` parses the JSON and
 * normalises each entry. It then enriches each entry, drops those with no request or response
 * text, and appends the visible remainder to `entries` before emitting the loaded state. `context`
 * must be set before loading, because the per-entry mapping dereferences it.
 */
package bradenor

import android.content.Context
import android.util.Log
import app.conversation.enrichWithSkillContent
import app.conversation.isVisible
import app.conversation.localizeGlobalCommand
import app.conversation.parseMessageRows
import app.conversation.resetVisibilityType
import app.history.HistoryClearedState
import app.history.HistoryErrorState
import app.history.HistoryIdleState
import app.history.HistoryLoadedState
import app.history.HistoryViewState
import com.google.gson.Gson
import de.meldalio.mvk.core.source.local.model.conversation.BaseConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import de.meldalio.mvk.core.source.local.model.conversation.ConversationType
import de.meldalio.mvk.core.source.local.model.enums.DeliveryStatus
import de.meldalio.mvk.ui.presentation.mock.ConversationEntriesResponseDTO
import app.base.BaseViewModel
import app.config.AppConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class BradeNorLoader : BaseViewModel() {
    var context: Context? = null
    private val logTag = javaClass.simpleName
    private val mockFileName = "mock_conversation_response.json"
    private val entries = ArrayList<BaseConversationEntry>()
    /**
     * New subscribers get the latest state at once, and the idle state before any load.
     */
    val state: BehaviorSubject<HistoryViewState> = BehaviorSubject.createDefault<HistoryViewState>(
        HistoryIdleState)
    val loading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * A null throwable emits nothing, so the current state stays.
     */
    private fun onLoadError(throwable: Throwable?) {
        throwable?.run { state.onNext(HistoryErrorState(this)) }
    }

    /**
     * Only visible entries are added, but the loaded state is emitted either way, always with the
     * whole accumulated list, including entries from earlier loads that were not cleared.
     */
    private fun appendEntries(newEntries: ArrayList<ConversationEntry>) {
        val list = newEntries.filter { it.isVisible }
        if (!newEntries.isNullOrEmpty()) {
            this.entries.addAll(list)
            state.onNext(HistoryLoadedState(this.entries))
        } else {
            state.onNext(HistoryLoadedState(this.entries))
        }
    }

    /**
     * The list is emptied before the cleared state goes out, so anything reading `entries` on that
     * signal sees it empty.
     */
    private fun resetState() {
        entries.clear()
        state.onNext(HistoryClearedState)
    }

    // Reads the bundled asset by default, otherwise the file at the configured path
    private fun readMockFile(): String {
        val jsonString: String = try {
            if (AppConfig.settings.mockDataPath == "DEFAULT_MOCK_DATA_PATH") {
                AppConfig.context?.assets?.open(mockFileName)?.bufferedReader().use { it!!.readText() }
            } else {
                FileInputStream(File(AppConfig.settings.mockDataPath)).use { inputStream ->
                    inputStream.bufferedReader().use { it.readText() }
                }
            }
        } catch (e: IOException) {
            // On an I/O failure the trace is printed and an empty string is returned.
            e.printStackTrace()
            ""
        }
        return jsonString
    }

    private fun loadConversation() {
        val jsonString: String = readMockFile()
        // If the read failed, jsonString is empty, Gson returns null and the error state is
        // emitted instead.
        val sampleData = Gson().fromJson<ConversationEntriesResponseDTO>(
            jsonString,
            ConversationEntriesResponseDTO::class.java
        ) ?: run {
            onLoadError(IOException("Mock data is empty or missing"))
            return
        }

        // These two fields are overwritten on every entry before the pipeline runs, whatever the
        // file says.
        sampleData.entries.forEach {
            it?.entryType = ConversationType.CONVERSATION
            it?.deliveryStatus = DeliveryStatus.RECEIVED}
        // `flatMapSingle` merges enrichment results as they finish, so the collected order can
        // differ from the file order. The intermediate `toList` waits for all enrichments before
        // filtering.
        val s = Single.just(sampleData)
            .map(ConversationEntriesResponseDTO::entries)
            .toObservable()
            .flatMapIterable { o -> o }
            .map {
                entry ->
                entry.resetVisibilityType()
                // If `context` is null this throws inside the pipeline, and the error reaches the
                // error handler below rather than the caller.
                entry.localizeGlobalCommand(context!!)
                entry.parseMessageRows()
                entry
            }
            .flatMapSingle { entry ->
                enrichWithSkillContent(entry)
            }
            .toList()
            .toObservable()
            .flatMapIterable { o -> o }
            .filter { entry: ConversationEntry ->
                !(entry.request?.text.isNullOrBlank()
                        && entry.response?.text.isNullOrBlank())
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

         // Success and failure are both delivered on the main thread. The subscription is
         // registered with the inherited `disposable` container.
         s.subscribe(
            { entries: List<ConversationEntry> ->
                appendEntries(
                    ArrayList(
                        entries
                    )
                )
            },
             { error: Throwable ->
                Log.e(logTag, error.localizedMessage ?: error.toString())
                // Failures also surface to observers as an error state, not only in the log.
                onLoadError(error)
            }
        )
            .addTo(disposable)
    }

    /**
     * The reset runs first so the new load does not append onto entries from the previous one.
     */
    fun reload() {
        resetState()
        loadConversation()
    }
}
