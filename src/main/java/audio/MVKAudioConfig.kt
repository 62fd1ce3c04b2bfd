/*
 * Holds audio capture settings, defaulting to 16 kHz mono 16-bit PCM input.
 */
package audio

import android.media.AudioFormat

data class MVKAudioConfig(
    val sampleRate: Int = 16_000,
    val channels: Int = AudioFormat.CHANNEL_IN_MONO,
    val audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT
)
