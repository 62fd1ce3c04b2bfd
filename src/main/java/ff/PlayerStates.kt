package ff

import com.welvotra.sdks.smartvoicekitcommons.enums.PlayerState

/** The track is loaded: its duration is known. */
class PlayerStateReady(private val durationMillis: Int) : PlayerState() {
    fun durationMillis(): Int = durationMillis
}

/** The track plays at the given position (in seconds) of its duration (in milliseconds). */
class PlayerStatePlaying(private val positionSeconds: Int, private val durationMillis: Int) : PlayerState() {
    fun positionSeconds(): Int = positionSeconds

    fun durationMillis(): Int = durationMillis
}

/** The track is paused at the given position (in seconds) of its duration (in milliseconds). */
class PlayerStatePaused(private val positionSeconds: Int, private val durationMillis: Int) : PlayerState() {
    fun positionSeconds(): Int = positionSeconds

    fun durationMillis(): Int = durationMillis
}
