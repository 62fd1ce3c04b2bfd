package app.thermal.convert

import app.resources.ThermostatModeIds

class ThermostatModeConverter {

    fun toModeCode(mode: String?): Int {
        // The match is case-sensitive and a null mode falls to 0, which callers must treat as no
        // known mode.
        return when (mode) {
            "OFF" -> ThermostatModeIds.modeOff
            "ECO" -> ThermostatModeIds.modeEco
            "ON" -> ThermostatModeIds.modeOn
            else -> 0
        }
    }
}
