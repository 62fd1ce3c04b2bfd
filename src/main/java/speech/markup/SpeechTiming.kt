/*
 * Estimates a duration at 65 per character of both lanes, clamped to 2500..5500.
 */
package speech.markup

import android.annotation.SuppressLint

@SuppressLint("RestrictedApi")
class SpeechTiming {

    companion object DurationEstimator {

        fun estimateDuration(utteranceLaneLength: Int, systemFeedbackLaneLength: Int): Long {
            // Example: lengths 40 and 20 give 3900, minus 1000 is 2900, which lies inside the
            // clamp.
            return (((utteranceLaneLength + systemFeedbackLaneLength) * 65L).let {
                if (systemFeedbackLaneLength > 0) it - 1000
                else it
            }).coerceIn(2500L, 5500L)
        }
    }
}
