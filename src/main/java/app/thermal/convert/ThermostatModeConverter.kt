/*
 * Maps a thermostat mode string to a drawable id; null or any other string gives 0.
 */
package app.thermal.convert

import app.resources.DrawableIds

class ThermostatModeConverter {

    fun toModeCode(mode: String?): Int {
        return when (mode) {
            "OFF" -> DrawableIds.modeOff
            "ECO" -> DrawableIds.modeEco
            "ON" -> DrawableIds.modeOn
            else -> 0
        }
    }
}
