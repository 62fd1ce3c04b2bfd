/*
 * Turns text into spoken audio fetched from a remote text conversation service, by one of two
 * paths. speak streams raw audio chunks into a streaming player as they arrive from the network.
 * vocalise downloads the whole response, writes it to a WAV file under the app's files directory
 * and plays that file with the file-based player. Both paths share the isSpeaking flag, request
 * and abandon audio focus, and report Start, End or Error states to the listener. cancel and
 * onPause stop both players and report a Cancelled state.
 */
package com.welvotra.sdks.smartvoicekitaudiorecorder.service.response

import android.content.Context
import android.os.Handler
import android.os.Looper
import analytics.AnalyticsEvents
import com.welvotra.sdks.smartvoicekitcommons.SdkConfig
import com.welvotra.sdks.smartvoicekitcommons.audio.AudioFocusHelper
import com.welvotra.sdks.smartvoicekitcommons.audio.WavUtils
import com.welvotra.sdks.smartvoicekitcommons.rx.RxSchedulers
import conversation.TextConversationClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.internal.Util
import app.player.AudioPlayer
import player.StreamingAudioPlayer
import vocalisation.VocalisationCancelledState
import vocalisation.VocalisationEndState
import vocalisation.VocalisationErrorState
import vocalisation.VocalisationStartState
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

internal class TextToSpeechServiceImpl(
    baseUrl: String,
    private val context: Context,
    private val audioPlayer: AudioPlayer,
    private val streamingAudioPlayer: StreamingAudioPlayer
) : TextToSpeechService {

    /**
     * The client is built from baseUrl only when speak or vocalise first gets non-blank text.
     */
    private val textConversationClient: TextConversationClient by lazy {
        TextConversationClient.create(baseUrl)
    }

    /**
     * Set true when playback is subscribed and false again on completion, error or cancel.
     */
    override var isSpeaking: Boolean = false
    override var listener: SpeechListener? = null

    private val ttsFolderName = "smartvoicekit_tts"

    /**
     * vocalise writes every WAV to this one path, so each call overwrites the previous file.
     */
    private val outputFilePath = "${context.filesDir}/$ttsFolderName}"
    private var currentPath: String? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        audioPlayer.reset()
        streamingAudioPlayer.reset()
    }

    /**
     * Posts to the main looper, so focus is abandoned on the main thread once delay milliseconds
     * have passed.
     */
    private fun abandonFocusDelayed(delay: Long) {
        mainHandler.postDelayed(
            {
                AudioFocusHelper.getInstance(context).abandonFocus()
            },
            delay
        )
    }

    /**
     * Emits the stream as chunks of bufferSize bytes, checking for disposal between chunks. With a
     * 4096-byte buffer, 10000 bytes arrive as 4096, 4096 and 1808. Disposing closes the input,
     * which can make a blocked read throw and stop the loop.
     */
    private fun createAudioStream(input: InputStream): Observable<ByteArray> =
        Observable.create { emitter ->
            val buf = ByteArray(streamingAudioPlayer.bufferSize())
            emitter.setCancellable {
                Util.closeQuietly(input)
            }
            try {
                loop@ while (!emitter.isDisposed) {
                    val bytesRead = readFully(input, buf)
                    if (bytesRead <= 0) {
                        break@loop
                    }
                    // The buffer is reused for the next read, so each emitted chunk needs its own
                    // copy.
                    val bytes = buf.copyOf(bytesRead)
                    emitter.onNext(bytes)
                }
                Util.closeQuietly(input)
                emitter.onComplete()
            } catch (e: IOException) {
                e.printStackTrace()
                Util.closeQuietly(input)
                // tryOnError passes the failure on only if the emitter is still live, so an
                // exception caused by closing the stream after disposal is not delivered.
                emitter.tryOnError(e)
            }
        }

    @Throws(IOException::class)
    private fun readFully(inputStream: InputStream, b: ByteArray): Int {
        return readFully(inputStream, b, 0, b.size)
    }

    // Reads until len bytes are read or the stream ends; returns the number of bytes read.
    @Throws(IOException::class)
    private fun readFully(inputStream: InputStream, b: ByteArray, off: Int, len: Int): Int {
        // A zero length returns 0, which createAudioStream treats as end of stream.
        if (len < 0) {
            throw IndexOutOfBoundsException()
        }
        var total = 0
        while (total < len) {
            // A single read may return fewer bytes than asked, so the loop keeps reading until len
            // bytes arrive or read returns -1. For example, reads of 3000 and then 1096 fill a
            // 4096 request.
            val result = inputStream.read(b, off + total, len - total)
            if (result < 0) {
                break
            }
            total += result
        }
        return total
    }

    private fun writeWavFile(input: InputStream): Single<String> {
        // The conversion runs as soon as this function is called inside the upstream flatMap,
        // before the returned Single is subscribed. An exception thrown here becomes an error of
        // the vocalise chain.
        WavUtils.rawToWav(DataInputStream(input), outputFilePath)

        return Single
            .just(Unit)
            .doOnSuccess {
                currentPath = outputFilePath
            }
            .map {
                outputFilePath
            }
    }

    private fun playBytes(bytes: ByteArray) {
        streamingAudioPlayer.write(bytes)
    }

    /**
     * Blank text completes at once, with no network call, after reporting End and calling onDone.
     */
    override fun speak(text: String, onDone: (() -> Unit)?): Completable {
        return if (text.isBlank()) {
            Completable
                .fromAction {
                    AudioFocusHelper.getInstance(context).abandonFocus()
                    listener?.onStateChanged(VocalisationEndState)
                    onDone?.invoke()
                }
        } else {
            // These flags belong to a single call and are shared by the lambdas below.
            // isErrorNotified keeps the outer doOnError from reporting an error the inner stream
            // already reported.
            var isFirstChunk = true
            var isErrorNotified = false
            Completable.fromObservable(
                textConversationClient.streamAudio(text)
                    .flatMapObservable { response ->
                        createAudioStream(response.byteStream())
                            .doOnNext {
                                // Chunks are written to the player on the io scheduler, before the
                                // switch to the main thread.
                                playBytes(it)
                            }
                            .subscribeOn(RxSchedulers.io())
                            .observeOn(RxSchedulers.mainThread())
                            .doOnNext { bytes ->
                                if (isFirstChunk) {
                                    isFirstChunk = false
                                    // Start is reported on the main thread, only after the first
                                    // chunk has been written to the player.
                                    listener?.onStateChanged(VocalisationStartState)
                                }
                            }
                            .doOnSubscribe {
                                isSpeaking = true
                                AudioFocusHelper.getInstance(context).requestFocus()
                                // The player starts before any chunk is read, so the first write
                                // has a running player.
                                streamingAudioPlayer.start()
                            }
                            .doOnComplete {
                                listener?.onStateChanged(VocalisationEndState)
                            }
                            .doOnError {
                                isErrorNotified = true
                                listener?.onStateChanged(VocalisationErrorState(it))
                            }
                            .doFinally {
                                // doFinally also runs on disposal, so the player stops and onDone
                                // is called even when the subscriber disposes.
                                streamingAudioPlayer.stop()
                                isSpeaking = false
                                AudioFocusHelper.getInstance(context).abandonFocus()
                                onDone?.invoke()
                            }
                    }
            )
                .doOnError {
                    // This also catches failures from streamAudio itself, before any inner stream
                    // exists.
                    if (!isErrorNotified) {
                        listener?.onStateChanged(VocalisationErrorState(it))
                    }
                }
        }
    }

    override fun cancel(abandonAudioFocus: Boolean) {
        // Cancelled is tracked and reported even when nothing is playing.
        SdkConfig.getInstance().track(AnalyticsEvents.SpeechCancelled)
        isSpeaking = false
        listener?.onStateChanged(VocalisationCancelledState)
        audioPlayer.stop {
            if (abandonAudioFocus) {
                // Focus is released one second after the file player reports that it has stopped,
                // not at once.
                abandonFocusDelayed(1000L)
            }
        }
        streamingAudioPlayer.stop()
    }

    override fun onPause() {
        cancel(abandonAudioFocus = true)
    }

    /**
     * The result completes only when the file player's completion callback runs, not when the file
     * is written.
     */
    override fun vocalise(text: String, onDone: (() -> Unit)?): Completable {
        return if (text.isBlank()) {
            Completable.create {
                AudioFocusHelper.getInstance(context).abandonFocus()
                listener?.onStateChanged(VocalisationEndState)
                onDone?.invoke()
                it.onComplete()
            }
        } else {
            textConversationClient.fetchAudio(text)
                .doOnSubscribe {
                    isSpeaking = true
                }
                .flatMap(::writeWavFile)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .flatMapCompletable { file ->
                    AudioFocusHelper.getInstance(context).requestFocus()
                    // The emitter completes only inside the playback callback. If that callback
                    // never runs, this Completable never completes.
                    Completable.create { emitter ->
                        listener?.onStateChanged(VocalisationStartState)
                        audioPlayer.play(file) {
                            AudioFocusHelper.getInstance(context).abandonFocus()
                            listener?.onStateChanged(VocalisationEndState)
                            isSpeaking = false
                            onDone?.invoke()
                            emitter.onComplete()
                            Completable.complete()
                        }
                    }
                }
                .doOnError {
                    // The error path clears isSpeaking, releases focus and still calls onDone,
                    // just as the success path does.
                    isSpeaking = false
                    listener?.onStateChanged(VocalisationErrorState(it))
                    AudioFocusHelper.getInstance(context).abandonFocus()
                    onDone?.invoke()
                }
        }
    }
}
