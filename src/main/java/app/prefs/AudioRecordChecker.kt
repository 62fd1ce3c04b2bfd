package app.prefs

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder

/**
 * Tells whether the microphone can be used right now: a short-lived recorder is opened and
 * started, which fails while another app holds the microphone. Needs the record-audio permission.
 */
object AudioRecordChecker {
    private const val SAMPLE_RATE = 16000

    fun canRecordAudio(): Boolean {
        val bufferSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
        )
        if (bufferSize <= 0) {
            return false
        }
        var recorder: AudioRecord? = null
        return try {
            recorder = AudioRecord(
                MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize
            )
            if (recorder.state != AudioRecord.STATE_INITIALIZED) {
                false
            } else {
                recorder.startRecording()
                val recording = recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING
                recorder.stop()
                recording
            }
        } catch (e: Exception) {
            false
        } finally {
            recorder?.release()
        }
    }
}
