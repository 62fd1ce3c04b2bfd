/*
 * Records microphone audio with AudioRecord and streams raw chunks to a registered listener from a
 * background coroutine, optionally preceded by a WAV header. startRecording2 builds and starts the
 * recorder on the calling thread, then launches a loop that reads, forwards data and reports a
 * per-chunk amplitude on the main thread. The volatile recording flag is the shared state:
 * stopRecording clears it, and the loop then exits and releases the recorder and any noise
 * suppressor itself. A second start is ignored until that release has happened.
 */
package app.stream

import android.Manifest
import android.content.pm.PackageManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import androidx.core.content.ContextCompat
import app.device4.WavFileWriter
import app.resources.ids.AppContainer
import audio.MVKAudioConfig
import de.meldalio.mvk.core.source.local.repository.audio.AudioRecorderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRecorderImpl : AudioRecorderRepository {
    var audioConfig = MVKAudioConfig()
        private set
    var noiseSuppression: Boolean = false
        private set
    var listener: AudioRecorderRepository.RecorderCallback? = null
        private set
    var chunkCallback: ((Int) -> Unit)? = null
        private set
    /**
     * Written by the caller's thread and read by the background loop on every pass; clearing it is
     * the only way the loop ends.
     */
    @Volatile
    private var recording = false

    private lateinit var audioRecorder: AudioRecord
    private var noiseSuppressor: NoiseSuppressor? = null

    /**
     * Once the loop has released the recorder its state is no longer initialized, so this turns
     * false and a new recording may start.
     */
    private fun isInitialized(): Boolean {
        return this::audioRecorder.isInitialized && audioRecorder.state == AudioRecord.STATE_INITIALIZED
    }

    override fun stopRecording() {
        if (isInitialized() && recording) {
            // Cleared before stop() so the loop does not treat the failed reads that follow a stop
            // as a fault to restart from.
            recording = false
            listener?.onStop()
            // Errors from stop are swallowed so onStop has already been delivered
            // either way. The read loop releases the recorder once it exits.
            try {
                audioRecorder.stop()
            } catch (ignore: Exception) {
            }
        }
    }

    override fun setCallback(callback: AudioRecorderRepository.RecorderCallback?) { listener = callback }

    override fun startRecording2(withWavHeader: Boolean) {
        // Precondition: the application context must already be set, or this throws before any
        // check is made.
        val ctx = AppContainer.context!!
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            && !isInitialized() && !recording
        ) {
            // onStart is delivered before the recorder is built; if building or starting throws,
            // only the flag is reset before rethrowing.
            recording = true
            listener?.onStart()

            try {
                audioRecorder = AudioRecord(
                    MediaRecorder.AudioSource.VOICE_RECOGNITION,
                    audioConfig.sampleRate,
                    audioConfig.channels,
                    audioConfig.audioEncoding,
                    AudioRecord.getMinBufferSize(
                        audioConfig.sampleRate,
                        audioConfig.channels,
                        audioConfig.audioEncoding,
                    )
                )

                audioRecorder.startRecording()
            } catch (e: Exception) {
                recording = false
                throw e
            }

            // NoiseSuppressor.create returns null where the effect is unavailable, which the
            // null-safe release below allows for.
            if (noiseSuppression) {
                noiseSuppressor = NoiseSuppressor.create(audioRecorder.audioSessionId)
            }

            // Runs in GlobalScope, tied to no lifecycle; it stops only when recording is cleared.
            GlobalScope.launch(Dispatchers.Default) {
                // Same minimum size as the recorder's own buffer, so each read can fill at most
                // one platform buffer.
                val suggestedBufferSize = AudioRecord.getMinBufferSize(
                    audioConfig.sampleRate,
                    audioConfig.channels,
                    audioConfig.audioEncoding,
                )
                val data = ByteArray(suggestedBufferSize)
                var read: Int
                if (withWavHeader) {
                    // The header is sent once, before any sample data.
                    WavFileWriter.createWavStream().toByteArray().let { wavHeader ->
                        listener?.onData(wavHeader, wavHeader.size)
                    }
                }

                while (recording) {
                    read = audioRecorder.read(data, 0, suggestedBufferSize)
                    if (read < 0 && recording) {
                        // A failed read: wait briefly and restart the recorder
                        try {
                            Thread.sleep(250, 0)
                            audioRecorder.startRecording()
                        } catch (ignore: Exception) {
                        }
                    }
                    // Only the bytes read are handed on; a failed read hands on nothing.
                    if (read > 0) listener?.onData(data, read)
                    if (read >= 0) {
                        // Switching to Main suspends the loop until the callback has run, so a
                        // slow callback delays the next read.
                        chunkCallback?.let { callback -> withContext(Dispatchers.Main) { callback(AudioRecorderRepository.maxAmplitude(data)) } }
                    }
                }

                // Cleanup happens here on the background thread, after stopRecording has cleared
                // the flag.
                noiseSuppressor?.release()
                try {
                    audioRecorder.release()
                } catch (ignore: Exception) {
                }
            }
        }
    }
}
