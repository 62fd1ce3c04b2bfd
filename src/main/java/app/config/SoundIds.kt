package app.config

import app.resources.ids.AppContainer

/**
 * The voice button's start and stop sounds, the raw resources mvk_start_sound and mvk_stop_sound.
 * They are looked up by name because the app does not ship them yet; until it does, both are 0.
 */
object SoundIds {

    @JvmField
    val START: Int = rawId("mvk_start_sound")

    @JvmField
    val STOP: Int = rawId("mvk_stop_sound")

    private fun rawId(name: String): Int {
        val context = AppContainer.context ?: return 0
        return context.resources.getIdentifier(name, "raw", context.packageName)
    }
}
