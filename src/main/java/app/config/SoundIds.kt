package app.config

import app.R

/**
 * The voice button's start and stop sounds (raw resources; the app ships silent placeholders).
 */
object SoundIds {

    @JvmField
    val START: Int = R.raw.mvk_start_sound

    @JvmField
    val STOP: Int = R.raw.mvk_stop_sound
}
