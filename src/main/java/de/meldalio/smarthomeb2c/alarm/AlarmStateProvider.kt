/*
 * Keeps the dashboard alarm flags and the two alarm delays in PreferencesProvider, so they outlive
 * a single read. updateFromDashboard copies eight flags from a DashboardInfo, and clearAlarmStates
 * sets the same eight keys to false. getAlarmType reads the flags back and reports at most one
 * alarm type. Writer and reader must use exactly the same keys, since every read falls back to
 * false or 0.
 */
package de.meldalio.smarthomeb2c.alarm

import de.meldalio.networking.beans.DashboardInfo
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class AlarmStateProvider(private val preferencesProvider: PreferencesProvider) {

    /**
     * The constants are declared in the same order in which getAlarmType tests the flags.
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

    /**
     * Only the eight flags are reset. The delays and the smoke test key stay as they are, so
     * getAlarmType can still return SMOKETEST afterwards.
     */
    fun clearAlarmStates() {
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_tamper", false)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active", false)
        preferencesProvider.putBoolean("pref_dashboard_co_detector_active", false)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_motion", false)
        preferencesProvider.putBoolean("pref_dashboard_frost_sensor_active", false)
        preferencesProvider.putBoolean("pref_dashboard_smoke_detector_active", false)
        preferencesProvider.putBoolean("pref_dashboard_water_sensor_active", false)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_window", false)
    }

    // Burglar alarms take precedence over the care alarms
    fun getAlarmType(): AlarmType? {
        val alarmActive = preferencesProvider.getBoolean("pref_dashboard_alarm_active", false)
        // The tamper, window and motion flags count only while the general alarm flag is set, and
        // the first true one wins, with BURGLAR as the fallback. Example: if the alarm is active
        // and window and motion are both true, the result is WINDOW. If the alarm is inactive, a
        // true tamper flag is skipped and the care flags are checked next, where smoke and CO both
        // true give SMOKE. If no flag is true, the result is null.
        return when {
            alarmActive && preferencesProvider.getBoolean("pref_dashboard_alarm_active_tamper", false) -> AlarmType.TAMPER
            alarmActive && preferencesProvider.getBoolean("pref_dashboard_alarm_active_window", false) -> AlarmType.WINDOW
            alarmActive && preferencesProvider.getBoolean("pref_dashboard_alarm_active_motion", false) -> AlarmType.MOTION
            alarmActive -> AlarmType.BURGLAR
            preferencesProvider.getBoolean("pref_dashboard_smoke_detector_active", false) -> AlarmType.SMOKE
            preferencesProvider.getBoolean("pref_dashboard_co_detector_active", false) -> AlarmType.CO
            preferencesProvider.getBoolean("pref_dashboard_water_sensor_active", false) -> AlarmType.WET
            preferencesProvider.getBoolean("pref_dashboard_frost_sensor_active", false) -> AlarmType.FROST
            preferencesProvider.getBoolean("pref_dashboard_smoke_test_active", false) -> AlarmType.SMOKETEST
            else -> null
        }
    }

    /**
     * The away and at-home delays use separate keys, and a delay that was never stored reads as 0.
     */
    fun getAlarmDelay(away: Boolean): Int {
        return if (away) {
            preferencesProvider.getInt("AlarmState.alarm_delay_away", 0)
        } else {
            preferencesProvider.getInt("AlarmState.alarm_delay_at.home", 0)
        }
    }

    /**
     * The value is stored as given, with no range check, and a later getAlarmDelay with the same
     * away flag returns it.
     */
    fun setAlarmDelay(delay: Int, away: Boolean) {
        if (away) {
            preferencesProvider.putInt("AlarmState.alarm_delay_away", delay)
        } else {
            preferencesProvider.putInt("AlarmState.alarm_delay_at.home", delay)
        }
    }

    /**
     * All eight flags are overwritten at once, so an alarm that is false in the new info is
     * cleared.
     */
    fun updateFromDashboard(dashboardInfo: DashboardInfo) {
        preferencesProvider.putBoolean("pref_dashboard_alarm_active", dashboardInfo.alarmActive)
        preferencesProvider.putBoolean("pref_dashboard_co_detector_active", dashboardInfo.alarmActiveCo)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_tamper", dashboardInfo.alarmActiveTamper)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_motion", dashboardInfo.alarmActiveMotion)
        preferencesProvider.putBoolean("pref_dashboard_alarm_active_window", dashboardInfo.alarmActiveWindow)
        preferencesProvider.putBoolean("pref_dashboard_smoke_detector_active", dashboardInfo.alarmActiveSmoke)
        preferencesProvider.putBoolean("pref_dashboard_frost_sensor_active", dashboardInfo.alarmActiveFrost)
        preferencesProvider.putBoolean("pref_dashboard_water_sensor_active", dashboardInfo.alarmActiveWater)
    }
}
