package device

import kotlin.math.log10
import kotlin.math.roundToInt

/**
 * The device's microphone input as the voice animation reads it.
 */
object DeviceDefinition {
    /** The loudest peak a 16-bit PCM sample can reach. */
    private const val MAX_AMPLITUDE = Short.MAX_VALUE.toDouble()

    /** What silence (a peak of 0 or less) is reported as; it lies far below any audible level. */
    private const val SILENCE_DB = -100

    /**
     * The peak amplitude of a recorded chunk (0..32767, as the recorders report it) in decibels
     * relative to full scale: 0 at the loudest, negative below; for example 3277 gives -20.
     */
    fun deviceFriendlyDb(soundLevel: Int): Int {
        if (soundLevel <= 0) return SILENCE_DB
        return (20 * log10(soundLevel / MAX_AMPLITUDE)).roundToInt()
    }
}
