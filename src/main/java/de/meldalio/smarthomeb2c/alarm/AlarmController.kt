/*
 * Wraps AlarmState and adds one piece of state, the away flag, which chooses whether getDelay and
 * setDelay use the away delay or the at-home delay. The flag starts false, so setAway must be
 * called before delay access if away mode is meant.
 */
package de.meldalio.smarthomeb2c.alarm

import de.meldalio.networking.beans.DashboardInfo

class AlarmController(private val alarmStateProvider: AlarmState) {
    private var away: Boolean = false

    fun reset() {
        this.alarmStateProvider.clearAllAlarms()
    }

    fun getDelay(): Int {
        return alarmStateProvider.getDelay(away)
    }

    fun getActiveAlarm(): AlarmState.AlarmType? {
        return alarmStateProvider.activeAlarm
    }

    fun isAlarmActive(): Boolean {
        val alarm = getActiveAlarm()
        // A running smoke test is returned by getActiveAlarm but is not counted as an active alarm
        // here.
        return alarm != null && alarm != AlarmState.AlarmType.SMOKETEST
    }

    /**
     * True only for CO, SMOKE, FROST and WET. It is false for the four burglar types, for
     * SMOKETEST and for null.
     */
    fun isSensorAlarm(): Boolean {
        val alarm = getActiveAlarm()
        return alarm == AlarmState.AlarmType.CO ||
            alarm == AlarmState.AlarmType.SMOKE ||
            alarm == AlarmState.AlarmType.FROST ||
            alarm == AlarmState.AlarmType.WET
    }

    fun setDelay(seconds: Int) {
        alarmStateProvider.setDelay(seconds, away)
    }

    fun updateFromDashboard(dashboardInfo: DashboardInfo) {
        alarmStateProvider.updateFromDashboard(dashboardInfo)
    }

    fun setAway(away: Boolean) {
        this.away = away
    }
}
