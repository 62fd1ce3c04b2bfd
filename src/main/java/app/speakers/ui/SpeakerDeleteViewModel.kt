/*
 * Deletes conversation history through ConversationService and reports the outcome as EventBus
 * events. There are three ways to delete. The first deletes the whole history for one device id or
 * for null. The second deletes the history of every device that getSpeakerDevices returns. The
 * third deletes chosen entries by id. Each way pushes true into refreshingState before the work
 * and false when a delete finishes or fails. It then posts either a success event or an error
 * event with a localized message. Rx subscriptions go into the inherited disposable, so clearing
 * it stops pending results from reaching these handlers.
 */
package app.speakers.ui

import app.history.HistoryViewModel
import app.socket.Callback2
import app.config.AppConfig
import de.meldalio.smarthomeb2c.R
import de.meldalio.mvk.core.source.local.model.conversation.ConversationEntry
import events.EventBus
import events.EventHistoryEntriesDeleteError
import events.EventHistoryEntriesDeleteSuccess
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import voice.conversation.ConversationService

class SpeakerDeleteViewModel : HistoryViewModel() {

    /**
     * The Throwable is ignored and the user sees the same message for every failure. context must
     * be non-null when an error arrives, because !! throws otherwise.
     */
    private val showDeleteError = { e: Throwable ->
        EventBus.post(EventHistoryEntriesDeleteError(context!!.getString(R.string.delete_failed_message_mvk)))
    }

    /**
     * Whole-history deletions pass an empty list here, and deleteEntries passes the entries it
     * removed.
     */
    private val notifyEntriesDeleted: (List<ConversationEntry>) -> Unit = {
        EventBus.post(EventHistoryEntriesDeleteSuccess(it))
    }

    /**
     * This only toggles deletingState and starts no deletion; stopDeleting pushes false into the
     * same stream.
     */
    fun startDeleting() {
        deletingState.onNext(true)
    }

    /**
     * When ignoreSerialNumber is true, or no speaker is connected or paired, deviceId stays null
     * and null is what deleteHistory receives.
     */
    fun deleteSpeaker(ignoreSerialNumber: Boolean = false) {

        // For example, with ignoreSerialNumber false and a speaker that is paired but not
        // connected, the condition is true and the serial number is sent. With neither connected
        // nor paired, null is sent.
        val deviceId: String? = if (ignoreSerialNumber) {
            null
        } else {
            when (AppConfig.getSettings().isSpeakerConnected() || AppConfig.getSettings().isSpeakerPaired()) {
                true -> AppConfig.getSerialNumber()
                false -> null
            }
        }

        refreshingState.onNext(true)

        // This is callback based rather than Rx, so it is not added to disposable and its
        // callbacks can still run after the subscriptions are cleared.
        ConversationService.deleteHistory(deviceId, object : Callback2 {
            override fun onComplete() {
                refreshingState.onNext(false)
                notifyEntriesDeleted.invoke(listOf())
            }

            override fun onError(error: Throwable) {
                refreshingState.onNext(false)
                showDeleteError.invoke(error)
            }
        })
    }

    fun deleteAllSpeakerEntries() {

        refreshingState.onNext(true)

        // The paired flag only starts the chain, and flatMap replaces it with the device list
        // fetched on the io scheduler.
        Single.just(AppConfig.getSettings().isSpeakerPaired())
                .flatMap { ConversationService.getSpeakerDevices() }
                .doOnSubscribe { refreshingState.onNext(true) }
                .map { it }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result?.devices?.forEach { deviceId ->
                        ConversationService.deleteHistory(deviceId, object : Callback2 {
                            override fun onComplete() {
                                refreshingState.onNext(false)
                                notifyEntriesDeleted.invoke(listOf())
                            }

                            override fun onError(error: Throwable) {
                                refreshingState.onNext(false)
                                showDeleteError.invoke(error)
                            }
                        })
                    }
                }, { throwable: Throwable ->
                    refreshingState.onNext(false)
                    showDeleteError.invoke(throwable)
                })
                .addTo(disposable)
    }

    fun deleteEntries(entries: List<ConversationEntry>) {
        // Entries are sent by id only. On success, the original ConversationEntry list is posted
        // so listeners can drop exactly those items.
        ConversationService.deleteHistoryEntries(entries.map { it.id })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { refreshingState.onNext(true) }
                .doOnComplete { refreshingState.onNext(false) }
                .doOnError { refreshingState.onNext(false) }
                .subscribe({ notifyEntriesDeleted.invoke(entries) }, { e: Throwable -> showDeleteError.invoke(e) })
                .addTo(disposable)
    }

    fun stopDeleting() {
        deletingState.onNext(false)
    }
}
