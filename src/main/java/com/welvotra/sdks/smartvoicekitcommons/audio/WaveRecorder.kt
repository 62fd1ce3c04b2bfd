/*
 * Captures microphone audio with AudioRecord and streams raw PCM chunks to a listener from an IO
 * coroutine, optionally starting with a WAV header block. It also reports each buffer's peak
 * 16-bit amplitude to readCallback on the main thread. start builds and starts a recorder only
 * when none is initialized. stop clears the volatile recording flag so the read loop ends, then
 * stops and releases the recorder. That flag is the state shared between the caller's thread and
 * the loop, and config supplies the sample rate, channels and encoding for both the recorder and
 * the buffer size.
 */
package com.welvotra.sdks.smartvoicekitcommons.audio

import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.device4.WavFileWriter
import audio.MVKAudioConfig

class WaveRecorder : AudioRecorder {
    override var listener: AudioRecorder.Listener? = null
        private set
    override var readCallback: ((Int) -> Unit)? = null
        private set

    private lateinit var audioRecorder: AudioRecord
    /**
     * It is volatile so that the read loop on the IO thread sees stop's write of false.
     */
    @Volatile
    private var recording: Boolean = false
    private var noiseSuppressor: NoiseSuppressor? = null
    private var noiseSuppressionEnabled: Boolean = false

    val config = MVKAudioConfig()

    override fun setListener(listener: AudioRecorder.Listener?) {
        this.listener = listener
    }

    override fun start(withWavHeader: Boolean) {
        // After stop releases the recorder, its state is no longer STATE_INITIALIZED, so a later
        // start builds a fresh one. A second start while recording does nothing.
        if (!isAudioRecorderInitialized()) {
            listener?.onStart()

            audioRecorder = AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, config.channels, config.audioEncoding,
                AudioRecord.getMinBufferSize(config.sampleRate, config.channels, config.audioEncoding)
            )

            // The flag is set before the coroutine launches, so the loop's first check sees true.
            recording = true
            audioRecorder.startRecording()

            if (noiseSuppressionEnabled) {
                noiseSuppressor = NoiseSuppressor.create(audioRecorder.audioSessionId)
            }

            GlobalScope.launch(Dispatchers.IO) {
                val bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channels, config.audioEncoding)
                // The listener receives this same array on every call, and the next read
                // overwrites it.
                var buffer = ByteArray(bufferSize)
                if (withWavHeader) {
                    val wavHeader = WavFileWriter.createWavStream().toByteArray()
                    val headerSize = wavHeader.size
                    listener?.onAudioData(wavHeader, headerSize)
                }

                while (recording) {
                    val readBytes = audioRecorder.read(buffer, 0, bufferSize)
                    // A negative count is an error code. The loop waits 250 ms, calls
                    // startRecording again and then keeps looping.
                    if (readBytes < 0) {
                        try {
                            Thread.sleep(250, 0)
                            audioRecorder.startRecording()
                        } catch (e: Exception) {
                            Logger.d(e, e.localizedMessage)
                        }
                    }
                    if (readBytes > 0) {
                        listener?.onAudioData(buffer, readBytes)
                    }
                    // Every result except ERROR_INVALID_OPERATION reports a peak to the main
                    // thread.
                    if (readBytes != AudioRecord.ERROR_INVALID_OPERATION) {
                        readCallback?.let {
                            withContext(Dispatchers.Main) {
                                it.invoke(computePeakAmplitude(buffer))
                            }
                        }
                    }
                }

                // This runs only after stop has ended the loop.
                noiseSuppressor?.release()
            }
        }
    }

    /**
     * Reads the bytes as little-endian 16-bit samples. For example, bytes [0x10, 0x00, 0xFF, 0x7F]
     * give 16 and 32767, so the peak is 32767. Negative samples count by their magnitude, an odd
     * trailing byte is ignored, and an empty buffer gives 0.
     */
    private fun computePeakAmplitude(bufferBytes: ByteArray): Int {
        val shortsBuffer = ShortArray(bufferBytes.size / 2)
        ByteBuffer.wrap(bufferBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortsBuffer)
        return shortsBuffer.maxOfOrNull { abs(it.toInt()) } ?: 0
    }

    override fun stop() {
        if (isAudioRecorderInitialized()) {
            listener?.onStop()

            // The loop ends after its current read returns.
            recording = false
            try {
                audioRecorder.stop()
                audioRecorder.release()
            } catch (e: Exception) {
                Log.e("AudioRecorder", "Failed to properly stop audio recorder: ${e.message}")
            }
        }
    }

    private fun isAudioRecorderInitialized(): Boolean {
        return this::audioRecorder.isInitialized && audioRecorder.state == AudioRecord.STATE_INITIALIZED
    }

}
