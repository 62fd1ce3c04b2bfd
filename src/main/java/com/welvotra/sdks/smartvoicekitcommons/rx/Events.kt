package com.welvotra.sdks.smartvoicekitcommons.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Posted when the feedback consent was accepted, so the conversation can go on with the entry it asked for. */
class RxBusEvent(val accepted: Boolean)

/** The phone's call state (TelephonyManager.CALL_STATE_*): 0 is idle. */
data class CallStateEvent(val status: Int)

/** What the media service reports of its playback. */
sealed class PlaybackEvent {
    object PlaybackLoading : PlaybackEvent()
    object PlaybackPaused : PlaybackEvent()
    object PlaybackResumed : PlaybackEvent()
    object PlaybackStopped : PlaybackEvent()
    object PlaybackError : PlaybackEvent()
    data class PlaybackProgress(val isPlaying: Boolean, val position: Int, val duration: Int) : PlaybackEvent()
}

fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = also { compositeDisposable.add(it) }

internal fun Disposable.addTo(autoDisposable: AutoDisposable): Disposable = also { autoDisposable.add(it) }

/** Asks the kit's open screens to recreate themselves, e.g. after the skin or dark mode changed. */
class RecreateEvent

/** A confirmation shown to the user after an action; [action] runs the work the message confirms. */
class SuccessMessage(val message: String, val action: () -> Unit)
