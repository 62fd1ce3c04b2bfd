package de.meldalio.mvk.core.source.local.repository.audio

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs

interface AudioRecorderRepository {

    /**
     * All methods have empty defaults, so implementers override only the events they need.
     */
    interface RecorderCallback {
        /**
         * Called when recording has started.
         */
        fun onStart() {}

        /**
         * Called when recording has stopped.
         */
        fun onStop() {}

        /**
         * The callback for receiving new audio data.
         *
         * @param data The audio data.
         * @param size The number of bytes received.
         */
        fun onData(data: ByteArray, size: Int) {}
    }

    /**
     * Passing null clears the callback.
     */
    fun setCallback(callback: RecorderCallback?)

    /**
     * Starts voice recording.
     */
    fun startRecording2(withWavHeader: Boolean)

    /**
     * Stops voice recording.
     */
    fun stopRecording()

    companion object {
        /**
         * Returns the largest absolute sample value of little-endian 16-bit audio data, or 0 if there is none.
         */
        fun maxAmplitude(data: ByteArray): Int {
            // Integer division drops a trailing odd byte; a 5-byte array yields two samples. Fewer
            // than two bytes yields an empty array, so 0 is returned.
            return ShortArray(data.size / 2).also {
                // The wrapped buffer starts at position 0, so samples are read from the first byte
                // in pairs, low byte first.
                ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it)
            }.maxOfOrNull { abs(it.toInt()) } ?: 0
        }
    }
}
