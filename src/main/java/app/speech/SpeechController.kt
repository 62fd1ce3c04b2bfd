/*
 * Plays synthesized speech in one of two ways. The whole response can be saved to a WAV file whose
 * path goes to the cache loader, or PCM chunks can be streamed straight into the streaming player.
 * vocalise fetches and writes the file on the io scheduler, then switches to the main thread,
 * optionally requests focus and completes only when the loader's callback fires. streamAudioData
 * reads the response body in buffer-sized chunks and writes each one to the player on the io
 * scheduler, reporting Start on the first chunk. Its doFinally tears everything down. stopSpeaking
 * and cancelPlayback stop both players from outside the Rx chains.
 */
package app.speech

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import app.audio.CacheFileLoader
import app.audio.PcmPlayer
import app.device4.WavFileWriter
import com.welvotra.sdks.smartvoicekitcommons.audio.AudioFocusHelper
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechCancelled
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechError
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechStart
import de.meldalio.mvk.core.source.local.model.enums.TextToSpeechStop
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import voice.conversation.ConversationService
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly

/**
 * Handles speech API: single-shot playback and streaming playback.
 */
class SpeechController(
    val context: Context,
    private val audioPlayer: CacheFileLoader,
    private val streamingAudioPlayer: PcmPlayer
) : LifecycleObserver {

    /* ───────── state ───────── */
    private val cacheDirName = "mvk_tts"
    /**
     * Set true when either synthesis path is subscribed, and false on stop, cancel, error or
     * completion.
     */
    private var playing = false
    private var listener: SpeechListener? = null
    /**
     * Built once from the app files directory, so every single-shot request writes to this same
     * path and overwrites the previous file.
     */
    private val outputFilePath = context.filesDir.toString() + "/" + cacheDirName + "}"
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Records the path most recently written by writeTemporaryFile.
     */
    private var playbackPath: String? = null

    /**
     * Both players are prepared at construction, so either synthesis path can use them without
     * further setup.
     */
    init {
        audioPlayer.initialize()
        streamingAudioPlayer.createTrack()
    }

    /* ───────── utilities ───────── */

    private fun releaseFocus() {
        AudioFocusHelper.getInstance(context).abandonFocus()
    }

    private fun closeQuietly(input: InputStream) {
        input.closeQuietly()
    }

    /** Reads exactly [buffer.size] bytes when possible. */
    private fun readFully(input: InputStream, buffer: ByteArray): Int {
        // A single InputStream.read may return fewer bytes than asked. With a 4096-byte buffer,
        // reads of 1000 and then 3096 fill it to 4096. At end of stream the loop stops early and
        // returns the shorter count, which can be 0.
        var totalRead = 0
        while (totalRead < buffer.size) {
            val read = input.read(buffer, totalRead, buffer.size - totalRead)
            if (read < 0) break
            totalRead += read
        }
        return totalRead
    }

    /** Writes the entire stream to [outputFilePath] and emits that path. */
    private fun writeTemporaryFile(input: InputStream): Single<String> {
        // The file is written synchronously when this method is called, before the returned Single
        // is subscribed. In vocalise this happens inside flatMap, so on the io scheduler.
        WavFileWriter.saveAsWav(DataInputStream(input), outputFilePath)
        // The lambda's last expression is discarded by doOnSuccess; the map below is what emits
        // the path.
        return Single.just(Unit).doOnSuccess {
            playbackPath = outputFilePath
            outputFilePath
        }.map { outputFilePath }
    }

    /** Writes a chunk to the streaming player. */
    private fun writeChunk(bytes: ByteArray) {
        streamingAudioPlayer.writeBytes(bytes)
    }

    /** Releases audio focus after [delay] ms. */
    private fun stopAfterDelay(delay: Long) {
        // Posted to the main looper; a pending post is not cancelled by later calls.
        mainHandler.postDelayed({ releaseFocus() }, delay)
    }

    /* ───────── public API getters/setters ───────── */

    fun getListener(): SpeechListener? = listener

    fun setListener(listener: SpeechListener?) {
        this.listener = listener
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    /** Emits chunks read from the input stream. */
    private fun createByteStream(input: InputStream): Observable<ByteArray> {
        // The buffer is sized from the player's minimum buffer size, so each emitted chunk is at
        // most that many bytes.
        return Observable.create { emitter: ObservableEmitter<ByteArray> ->
            val buffer = ByteArray(streamingAudioPlayer.getMinBufferSize())

            // Close the stream when the subscriber goes away
            emitter.setCancellable { closeQuietly(input) }

            try {
                while (!emitter.isDisposed) {
                    val read = readFully(input, buffer)
                    // A return of 0 means the stream ended with nothing left. A shorter, non-zero
                    // final read is still emitted.
                    if (read <= 0) break
                    // A copy is required because the buffer is reused on the next loop. Emitting
                    // the buffer itself would let a later read overwrite a chunk still queued for
                    // observeOn.
                    emitter.onNext(buffer.copyOf(read))
                }
                closeQuietly(input)
                emitter.onComplete()
            } catch (ioe: IOException) {
                ioe.printStackTrace()
                closeQuietly(input)
                // tryOnError does not throw to the global handler when the subscriber has already
                // been disposed.
                emitter.tryOnError(ioe)
            }
        }
    }

    /* ───────── external commands ───────── */

    /** Stops current audio. */
    fun stopSpeaking() {
        playing = false
        listener?.onEvent(TextToSpeechStop)
        // The cache is cleared without a callback, so audio focus is not released on this path.
        audioPlayer.clearCache()
        streamingAudioPlayer.stop()
    }

    /** Cancels playback; optionally releases audio focus after a short delay. */
    fun cancelPlayback(abandonAudioFocus: Boolean) {
        playing = false
        listener?.onEvent(TextToSpeechCancelled)

        // When requested, focus is released one second after the cache-clear callback runs, not
        // immediately.
        audioPlayer.clearCache {
            if (abandonAudioFocus) {
                stopAfterDelay(1_000)
            }
        }
        streamingAudioPlayer.stop()
    }

    /* ───────── single-shot synthesis ───────── */

    fun vocalise(
        text: String,
        requestAudioFocus: Boolean,
        doAfterPlaying: (() -> Unit)?
    ): Completable {

        // Blank text makes no network call. It completes at once with a Stop event, a focus
        // release and the callback.
        if (text.isBlank()) {
            return Completable.create { emitter ->
                stopPlaybackWith(this, doAfterPlaying, emitter)
            }
        }

        return ConversationService.invokeTextToSpeech(text)
            .doOnSubscribe { setPlaying(true) }
            .flatMap { inputStream -> writeTemporaryFile(inputStream) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { path ->
                if (requestAudioFocus) {
                    // Focus is requested on the main thread only after the file is written, just
                    // before playback starts.
                    AudioFocusHelper.getInstance(context).requestFocus()
                }
                // This Completable completes only when startPlayback's loader callback fires.
                Completable.create { emitter ->
                    startPlayback(this, path, doAfterPlaying, emitter)
                }
            }
            .doOnError { error ->
                setPlaying(false)
                // Error path: the flag is reset, Error is reported, focus is released and the
                // callback still runs, so callers get it on success and failure alike.
                listener?.onEvent(TextToSpeechError(error))
                AudioFocusHelper.getInstance(context).abandonFocus()
                doAfterPlaying?.invoke()
            }
    }

    /* ───────── streaming synthesis ───────── */

    fun streamAudioData(
        text: String,
        requestAudioFocus: Boolean,
        doAfterPlaying: (() -> Unit)?
    ): Completable {

        if (text.isBlank()) {
            return Completable.fromAction {
                stopPlayback(this, doAfterPlaying)
            }
        }

        // Each call has its own flag, so Start fires once per stream, on the first chunk delivered
        // to the main thread.
        var forward = true
        val streamingResult = ConversationService.streamTextToSpeech(text)
            .doOnError { listener?.onEvent(TextToSpeechError(it)) }
            .flatMapObservable { responseBody: ResponseBody ->
            createByteStream(responseBody.byteStream())
                .doOnNext { writeChunk(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (forward) {
                    forward = false
                    listener?.onEvent(TextToSpeechStart)
                } }
                .doOnSubscribe {
                    // Runs when the inner stream is subscribed, before the io-scheduled read
                    // begins, so the player is already playing when the first chunk is written.
                    setPlaying(true)
                    if (requestAudioFocus) AudioFocusHelper.getInstance(context).requestFocus()
                    streamingAudioPlayer.play()
                }
                .doOnComplete { listener?.onEvent(TextToSpeechStop) }
                .doOnError { listener?.onEvent(TextToSpeechError(it)) }
                .doFinally {
                    // doFinally runs on completion, error or disposal, so the player is stopped
                    // and focus released in every case.
                    streamingAudioPlayer.stop()
                    setPlaying(false)
                    AudioFocusHelper.getInstance(context).abandonFocus()
                    doAfterPlaying?.invoke()
                }
        }

        // Errors from the stream request itself, raised before any body exists, are reported on the
        // request, since they never reach the inner doOnError.
        return Completable.fromObservable(streamingResult)
    }

    /* ───────── helpers for playback phases ───────── */

    private fun stopPlaybackWith(
        ctrl: SpeechController,
        doAfter: (() -> Unit)?,
        emitter: CompletableEmitter
    ) {
        // Same steps as stopPlayback, plus completing the given emitter.
        AudioFocusHelper.getInstance(ctrl.context).abandonFocus()
        ctrl.listener?.onEvent(TextToSpeechStop)
        doAfter?.invoke()
        emitter.onComplete()
    }

    private fun stopPlayback(ctrl: SpeechController, doAfter: (() -> Unit)?) {
        AudioFocusHelper.getInstance(ctrl.context).abandonFocus()
        ctrl.listener?.onEvent(TextToSpeechStop)
        doAfter?.invoke()
    }

    private fun startPlayback(
        ctrl: SpeechController,
        path: String,
        doAfter: (() -> Unit)?,
        emitter: CompletableEmitter
    ) {
        // Start is reported before the loader gets the path. The trailing lambda holds every
        // completion step, including emitter.onComplete.
        ctrl.listener?.onEvent(TextToSpeechStart)
        ctrl.audioPlayer.downloadFile(path) {
            AudioFocusHelper.getInstance(ctrl.context).abandonFocus()
            ctrl.listener?.onEvent(TextToSpeechStop)
            ctrl.setPlaying(false)
            doAfter?.invoke()
            emitter.onComplete()
        }
    }
}
