/*
 * Turns text into speech in two ways: speak streams the server's audio response chunk by chunk
 * into a PCM player, while vocalise first saves the whole response as a WAV file and then hands
 * that path to a file player. Both paths report TextToSpeechStart, Stop or Error to the listener,
 * request audio focus before playback and abandon it afterwards, and call onDone when finished.
 * Blank text skips the request entirely. cancel and stop can interrupt either player, and only
 * cancel emits TextToSpeechCancelled and may release focus.
 */
package de.meldalio.mvk.core.source.local.usecase

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import app.state2.TrackingEvent
import app.audio.CacheFileLoader
import app.audio.PcmPlayer
import de.meldalio.mvk.core.MagentaVoiceKitCore
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechCancelled
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechError
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechStart
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechStop
import voice.conversation.ConversationService
import de.meldalio.mvk.ui.utils.helpers.AudioFocusHelper
import app.device4.WavFileWriter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.internal.closeQuietly

/**
 * Both players are prepared once at construction and then reused for every utterance this instance
 * speaks.
 */
internal class TextToSpeechUsecase(
    val context: Context,
    private val audioPlayer: CacheFileLoader,
    private val streamingAudioPlayer: PcmPlayer
) : LifecycleObserver {
    private val cacheName = "mvk_tts"
    private val outputFilePath = "${context.filesDir}/$cacheName}"
    private var outputPath: String? = null
    /**
     * Lets focus release be posted to the main thread whatever thread the caller is on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        audioPlayer.initialize()
        streamingAudioPlayer.createTrack()
    }

    /**
     * Waits delay milliseconds, 1000 by default, on the main thread before asking the focus helper
     * to abandon focus.
     */
    private fun releaseAudioFocusDelayed(delay: Long = 1000L) {
        mainHandler.postDelayed({
            AudioFocusHelper.getInstance(context).abandonFocusDelayed()
        }, delay)
    }

    private fun createAudioStream(input: InputStream): Observable<ByteArray> {
        // Each buffer-sized read becomes one emission, and the loop stops on disposal or when a
        // read returns no bytes, then closes the input and completes.
        return Observable.create { emitter ->
            val buffer = ByteArray(streamingAudioPlayer.getMinBufferSize())
            // Closing the input on disposal can end a read that is blocked on the network, so the
            // loop gets a chance to exit.
            emitter.setCancellable { input.closeQuietly() }
            try {
                while (!emitter.isDisposed) {
                    val bytesRead = readBuffer(input, buffer)
                    if (bytesRead <= 0) break
                    // The read buffer is reused on the next pass, so each emission gets its own
                    // trimmed copy; for example, a final read of 700 bytes into a 4096-byte buffer
                    // emits exactly 700 bytes.
                    val writeBuffer = buffer.copyOf(bytesRead)
                    emitter.onNext(writeBuffer)
                }
                input.closeQuietly()
                emitter.onComplete()
            } catch (e: IOException) {
                e.printStackTrace()
                input.closeQuietly()
                emitter.tryOnError(e)
            }
        }
    }

    private fun readBuffer(stream: InputStream, buffer: ByteArray): Int {
        return readFully(stream, buffer, 0, buffer.size)
    }

    /**
     * Keeps reading until len bytes are filled or the stream ends, so short network reads are
     * merged: reads of 1000 and then 3096 bytes fill a 4096 request and return 4096. Fewer bytes
     * come back only at end of stream, and 0 once nothing is left.
     */
    private fun readFully(stream: InputStream, b: ByteArray?, off: Int, len: Int): Int {
        if (len < 0) throw IndexOutOfBoundsException()
        var n = 0
        while (n < len) {
            val count = stream.read(b, off + n, len - n)
            if (count < 0) {
                break
            }
            n += count
        }
        return n
    }

    /**
     * Reads the whole stream into a WAV file at outputFilePath as soon as it is called, then emits
     * that path and records it in outputPath.
     */
    private fun writeStreamToFile(stream: InputStream): Single<String> {
        WavFileWriter.saveAsWav(DataInputStream(stream), outputFilePath)
        return Single.just(Unit)
            .doOnSuccess { outputPath = outputFilePath }
            .map { outputFilePath }
    }

    private fun feedStreamingPlayer(data: ByteArray) {
        streamingAudioPlayer.writeBytes(data)
    }

    /**
     * Audio chunks are written to the PCM player as they arrive, and the Completable ends when the
     * stream ends, fails or is disposed.
     */
    fun speak(text: String, onDone: (() -> Unit)?): Completable {
        return if (text.isBlank()) {
            Completable.fromAction {
                AudioFocusHelper.getInstance(context).abandonFocusDelayed()
                listener?.onStateChanged(TextToSpeechStop)
                onDone?.invoke()
            }
        } else {
            // A flag per call, so TextToSpeechStart is sent once, on the first chunk, rather than
            // at subscription.
            var startSignalPending = true
            Completable.fromObservable(
                ConversationService.streamTextToSpeech(text)
                    .doOnError { e ->
                        // The request failed before any audio stream started.
                        listener?.onStateChanged(TextToSpeechError(e))
                        // onDone is called here because the doFinally below is never reached when
                        // the request itself fails.
                        onDone?.invoke()
                    }
                    .flatMapObservable { response ->
                        createAudioStream(response.byteStream())
                            .doOnNext { data -> feedStreamingPlayer(data) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                // This doOnNext comes after observeOn, so the listener hears about
                                // the start on the main thread, while chunks are written to the
                                // player on the io thread.
                                if (startSignalPending) {
                                    startSignalPending = false
                                    listener?.onStateChanged(TextToSpeechStart)
                                }
                            }
                            .doOnSubscribe {
                                // Runs before any chunk arrives, so the player is already playing
                                // when the first bytes are written.
                                setSpeaking(true)
                                AudioFocusHelper.getInstance(context).requestFocus()
                                streamingAudioPlayer.play()
                            }
                            .doOnComplete {
                                listener?.onStateChanged(TextToSpeechStop)
                            }
                            .doOnError { e ->
                                listener?.onStateChanged(TextToSpeechError(e))
                            }
                            .doFinally {
                                // doFinally runs after completion, error or disposal alike, so
                                // this cleanup and onDone happen once per stream.
                                streamingAudioPlayer.stop()
                                setSpeaking(false)
                                AudioFocusHelper.getInstance(context).abandonFocusDelayed()
                                onDone?.invoke()
                            }
                    })
        }
    }

    /**
     * Focus is released one second after the file player's end action, and only when
     * abandonAudioFocus is true.
     */
    fun cancel(abandonAudioFocus: Boolean) {
        MagentaVoiceKitCore.getMvkAnalytics().onEvent(TrackingEvent.TextToSpeech.Cancel)
        listener?.onStateChanged(TextToSpeechCancelled)
        audioPlayer.clearCache(withEndAction = {
            if (abandonAudioFocus) {
                releaseAudioFocusDelayed()
            }
        })
        streamingAudioPlayer.stop()
    }

    /**
     * Like cancel, but reports a plain stop, records no analytics event and leaves audio focus
     * untouched.
     */
    fun stop() {
        listener?.onStateChanged(TextToSpeechStop)
        audioPlayer.clearCache()
        streamingAudioPlayer.stop()
    }

    /**
     * Fetches the full audio first and writes it to a file off the main thread, then plays the
     * file; the Completable completes only when the file player reports completion.
     */
    fun vocalise(text: String, onDone: (() -> Unit)?): Completable {
        return if (text.isBlank()) {
            // This Completable completes once onDone has run.
            Completable.fromAction {
                AudioFocusHelper.getInstance(context).abandonFocusDelayed()
                listener?.onStateChanged(TextToSpeechStop)
                onDone?.invoke()
            }
        } else {
            ConversationService.invokeTextToSpeech(text)
                .doOnSubscribe { setSpeaking(true) }
                .flatMap { stream -> writeStreamToFile(stream) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { uri ->
                    AudioFocusHelper.getInstance(context).requestFocus()
                    // Start is reported when playback is handed to the file player, and the
                    // completion callback releases focus, clears the speaking state, runs onDone
                    // and completes this Completable.
                    Completable.create {
                        listener?.onStateChanged(TextToSpeechStart)
                        audioPlayer.downloadFile(filePath = uri, onCompletionCallback = {
                            AudioFocusHelper.getInstance(context).abandonFocusDelayed()
                            listener?.onStateChanged(TextToSpeechStop)
                            setSpeaking(false)
                            onDone?.invoke()
                            it.onComplete()
                        })
                    }
                }
                .doOnError { e ->
                    setSpeaking(false)
                    // A failure in fetching, writing or playing lands here and gets the same
                    // cleanup the success callback would have done.
                    listener?.onStateChanged(TextToSpeechError(e))
                    AudioFocusHelper.getInstance(context)
                        .abandonFocusDelayed()
                    onDone?.invoke()
                }
        }
    }

    /**
     * Receives every state change; while it is null, the events are simply dropped.
     */
    var listener: TextToSpeechListener? = null

    // Hook for speaking state changes; currently does nothing.
    fun setSpeaking(value: Boolean) {}
}
