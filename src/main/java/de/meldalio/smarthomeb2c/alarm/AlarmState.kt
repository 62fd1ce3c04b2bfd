/*
 * Stores the alarm flags and the two delays in preferences and reads them back as a single alarm
 * type. updateFromDashboard writes the flags from a DashboardInfo and clearAllAlarms resets them.
 * activeAlarm works out the winning type again on every read, so the preference store is the only
 * shared state. Each delay is kept per mode, away or at home, and reads as 0 seconds when it was
 * never stored.
 */
package de.meldalio.smarthomeb2c.alarm

import de.meldalio.networking.beans.DashboardInfo
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class AlarmState(
    private val preferencesProvider: PreferencesProvider
) {
    /**
     * TAMPER, WINDOW, MOTION and BURGLAR come only from the master alarm flag. SMOKE, CO, WET and
     * FROST come from their own sensor flags.
     */
    enum class AlarmType {
        TAMPER,
        WINDOW,
        MOTION,
        BURGLAR,
        SMOKE,
        CO,
        WET,
        FROST,
        SMOKETEST
    }

    fun clearAllAlarms() {
        // Sets the master flag and all seven sub-flags that updateFromDashboard writes to false.
        // Afterwards activeAlarm returns null unless the separate smoke-test flag is set.
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_tamper", false)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active", false)
        preferencesProvider.putBoolean("pref_dashboard_co_detector_active", false)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_motion", false)
        preferencesProvider.putBoolean("pref_dashboard_frost_sensor_active", false)
        preferencesProvider.putBoolean("pref_dashboard_smoke_detector_active", false)
        preferencesProvider.putBoolean("pref_dashboard_water_sensor_active", false)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_window", false)
    }

    // Burglar alarms take precedence over sensor alarms; the smoke test comes last
    val activeAlarm: AlarmType?
        get() {
            // Tamper, window and motion count only when this master flag is true. For example,
            // tamper true with the master flag false falls through to the sensor checks.
            val alarmActive = preferencesProvider.getBoolean("pref_dashboard_alarm_active", false)
            var activeAlarm: AlarmType? = null
            if (alarmActive && preferencesProvider.getBoolean("pref_dashboard_alarm_active_tamper", false)) {
                activeAlarm = AlarmType.TAMPER
            } else if (alarmActive && preferencesProvider.getBoolean("pref_dashboard_alarm_active_window", false)) {
                activeAlarm = AlarmType.WINDOW
            } else if (alarmActive && preferencesProvider.getBoolean("pref_dashboard_alarm_active_motion", false)) {
                activeAlarm = AlarmType.MOTION
            } else if (alarmActive) {
                activeAlarm = AlarmType.BURGLAR
            } else if (preferencesProvider.getBoolean("pref_dashboard_smoke_detector_active", false)) {
                activeAlarm = AlarmType.SMOKE
            } else if (preferencesProvider.getBoolean("pref_dashboard_co_detector_active", false)) {
                activeAlarm = AlarmType.CO
            } else if (preferencesProvider.getBoolean("pref_dashboard_water_sensor_active", false)) {
                activeAlarm = AlarmType.WET
            } else if (preferencesProvider.getBoolean("pref_dashboard_frost_sensor_active", false)) {
                activeAlarm = AlarmType.FROST
            } else if (preferencesProvider.getBoolean("pref_dashboard_smoke_test_active", false)) {
                activeAlarm = AlarmType.SMOKETEST
            }
            return activeAlarm
        }

    /**
     * Returns 0 when no delay was stored for the requested mode.
     */
    fun getDelay(isAway: Boolean): Int {
        return if (isAway) {
            preferencesProvider.getInt("AlarmState.alarm_delay_away", 0)
        } else {
            preferencesProvider.getInt("AlarmState.alarm_delay_at.home", 0)
        }
    }

    /**
     * Writes only the key for the given mode, so the other mode keeps its stored value.
     */
    fun setDelay(seconds: Int, isAway: Boolean) {
        if (isAway) {
            preferencesProvider.putInt("AlarmState.alarm_delay_away", seconds)
        } else {
            preferencesProvider.putInt("AlarmState.alarm_delay_at.home", seconds)
        }
    }

    /**
     * Each call overwrites the same eight flags that clearAllAlarms resets. A flag that is false
     * in the dashboard therefore clears an earlier alarm of that kind.
     */
    fun updateFromDashboard(dashboardInfo: DashboardInfo) {
        preferencesProvider.putBoolean("pref_dashboard_alarm_active", dashboardInfo.alarmActive)
        preferencesProvider.putBoolean("pref_dashboard_co_detector_active", dashboardInfo.alarmActiveCo)
        preferencesProvider.putBoolean(
            "pref_dashboard_alarm_active_tamper",
            dashboardInfo.alarmActiveTamper
        )
        preferencesProvider.putBoolean(
            "pref_dashboard_alarm_active_motion",
            dashboardInfo.alarmActiveMotion
        )
        preferencesProvider.putBoolean(
            "pref_dashboard_alarm_active_window",
            dashboardInfo.alarmActiveWindow
        )
        preferencesProvider.putBoolean(
            "pref_dashboard_smoke_detector_active",
            dashboardInfo.alarmActiveSmoke
        )
        preferencesProvider.putBoolean(
            "pref_dashboard_frost_sensor_active",
            dashboardInfo.alarmActiveFrost
        )
        preferencesProvider.putBoolean(
            "pref_dashboard_water_sensor_active",
            dashboardInfo.alarmActiveWater
        )
    }
}
