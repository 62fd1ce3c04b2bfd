/*
 * Two states the overview screen reacts to: the resolved sensor and annunciator lists, or the data
 * needed to open the sensor or annunciator edit dialog.
 */
package de.meldalio.smarthomeb2c.alarm.care_alarms.overview

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import app.prinotia.list.ListItem

sealed class PrinoTiaState {
    data class InitDevices(val sensorsList: List<DeviceModel>, val annunciatorsList: List<ListItem>) : PrinoTiaState()
    data class OpenSensorConfigScreen(val alarmProfileName: String, val prinoTiaType: DeviceType, val isSensorConfigScreen: Boolean) : PrinoTiaState()
}
