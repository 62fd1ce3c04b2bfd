/*
 * Preset temperature modes published to the view: off, on and eco.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger

sealed class PresetMode {
    object OffPreset : PresetMode()
    object OnPreset : PresetMode()
    object EcoPreset : PresetMode()
}
