/*
 * Plays raw 16 kHz mono 16-bit PCM through a streaming AudioTrack. createTrack builds the track
 * once, with a buffer sized by getMinBufferSize. play and writeBytes do nothing until a track
 * exists, so createTrack has to be called first.
 */
package app.audio

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack

/**
 * PCM stream player
 */
class PcmPlayer {

    companion object {
        private const val sampleRateInHz: Int = 16000
    }
    private var track: AudioTrack? = null

    fun getMinBufferSize(): Int {
        var bufferSize = AudioTrack.getMinBufferSize(
            sampleRateInHz,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        )
        if (bufferSize == AudioTrack.ERROR_BAD_VALUE || bufferSize == AudioTrack.ERROR) {
            // If the platform reports an error, the buffer falls back to one second of audio:
            // 16000 samples times 2 bytes gives 32000 bytes.
            bufferSize = sampleRateInHz * 2
        }
        return bufferSize
    }

    fun createTrack() {
        // A second call keeps the existing track, so its settings are fixed when it is first
        // created.
        if (track != null) {
            return
        }
        track = AudioTrack(
            AudioManager.STREAM_MUSIC,
            sampleRateInHz,
            AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            getMinBufferSize(),
            AudioTrack.MODE_STREAM
        )
    }

    fun play() {
        track?.play()
    }

    fun writeBytes(bytes: ByteArray) {
        track?.write(bytes, 0, bytes.size)
    }

    fun stop() {
        createTrack()
        track?.pause()
        track?.flush()
    }

}
