package com.welvotra.sdks.smartvoicekitcommons.audio

/**
 * Records from the microphone and hands the audio to its listener in chunks, optionally preceded
 * by a WAV header; readCallback, when set, gets each chunk's peak amplitude on the main thread.
 */
interface AudioRecorder {
    val listener: Listener?
    val readCallback: ((Int) -> Unit)?

    /** Passing null clears the listener. */
    fun setListener(listener: Listener?)

    fun start(withWavHeader: Boolean)

    fun stop()

    /** All methods have empty defaults, so implementers override only the events they need. */
    interface Listener {
        fun onStart() {}

        fun onStop() {}

        fun onBeginningOfSpeech() {}

        fun onEndOfSpeech() {}

        /** [size] is the number of bytes of [data] that hold audio. */
        fun onAudioData(data: ByteArray, size: Int) {}
    }
}
