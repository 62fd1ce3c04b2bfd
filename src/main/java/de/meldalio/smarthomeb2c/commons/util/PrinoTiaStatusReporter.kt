/*
 * Works out whether water, smoke, carbon monoxide and frost alarms are set up and sends those
 * flags, plus a burglary-alarm usage value, as user attributes to two analytics trackers. The four
 * flags are only computed after onAlarmSystemAvailable has been called. That call stores the alarm
 * manager, fetches devices per type and checks each type's alarm profile through
 * isAlarmConfigured. It writes the results into alarmSetUpStatus and then sends every entry.
 * reportBurglaryAlarm does not depend on the alarm manager.
 */
package de.meldalio.smarthomeb2c.commons.util

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import app.analytics2.UserPropertyRecorder
import app.devicemenu.DeviceRepository
import fenrevex.DeviceKind

class PrinoTiaStatusReporter(
    private val moEngageTracker: MoEngageTracker,
    private val remoteControlManager: DeviceRepository,
    private val countlyPropertyTracker: UserPropertyRecorder
) {

    /**
     * Assigned only in onAlarmSystemAvailable; until then updateAlarmSetUpStatus returns early and
     * every flag stays false.
     */
    private lateinit var alarmSystemManager: AlarmSystemManager
    /**
     * Taken from the session component once, when the reporter is constructed.
     */
    private val prinoTiaMappings: Set<DeviceKind> =
        BraderoApplication.getInstance().sessionComponent.subscriptions
    /**
     * The keys are the attribute names sent to both trackers, and each flag starts as false.
     */
    private val alarmSetUpStatus = mutableMapOf(
        "waterAlarmSetUp" to false,
        "smokeAlarmSetUp" to false,
        "coAlarmSetUp" to false,
        "frostAlarmSetUp" to false
    )

    private fun getDevicesByType() = mutableMapOf<DeviceType, List<DeviceModel>>().apply {
        put(DeviceType.WATER_DETECTOR, remoteControlManager.getDevicesByType(DeviceType.WATER_DETECTOR))
        put(DeviceType.SMOKE_DETECTOR, remoteControlManager.getDevicesByType(DeviceType.SMOKE_DETECTOR))
        put(DeviceType.FROST_SENSOR, remoteControlManager.getDevicesByType(DeviceType.FROST_SENSOR))
        put(DeviceType.CARBON_MONOXIDE, remoteControlManager.getDevicesByType(DeviceType.CARBON_MONOXIDE))
    }

    // Set up means: alarm devices present plus annunciators or mobile notification.
    private fun isAlarmConfigured(deviceType: DeviceType): Boolean {
        // Returns at the first subscribed kind that matches the type and has a profile. Matching
        // kinds without a profile are skipped, and false results if none qualifies.
        prinoTiaMappings.forEach { kind ->
            if (kind.matchesDeviceType(deviceType)) {
                alarmSystemManager.findProfile(kind.getAlarmCode())?.let { profile ->
                    return profile.fenreVex.isNotEmpty() && (profile.annunciatorDevices.isNotEmpty() || profile.mobileDevicesForAlarm)
                }
            }
        }
        return false
    }

    private fun updateAlarmSetUpStatus() {
        if (!::alarmSystemManager.isInitialized) {
            return
        }

        val devicesByType = getDevicesByType()
        val sensorAlarmItems = mutableListOf<PrinoTiaItem>()

        for (deviceType in devicesByType.keys) {
            // Every key comes from the same map and holds a non-null list, so this lookup never
            // returns null.
            val deviceModels = devicesByType[deviceType] ?: return

            if (deviceModels.isNotEmpty()) {
                // Only the first device's type is checked. Types without devices get an item that
                // reports the alarm as not set up.
                val isAlarmSetUp = isAlarmConfigured(deviceModels[0].type)

                PrinoTiaItem(deviceType, isAlarmSetUp).also { item ->
                    if (!sensorAlarmItems.contains(item)) {
                        sensorAlarmItems.add(item)
                    }
                }
            } else {
                sensorAlarmItems.add(PrinoTiaItem(deviceType, false))
            }
        }

        // For example, a smoke detector whose profile has fenreVex entries and mobile alarms
        // enabled sets smokeAlarmSetUp to true.
        sensorAlarmItems.forEach {
            when (it.deviceType) {
                DeviceType.WATER_DETECTOR -> alarmSetUpStatus["waterAlarmSetUp"] = it.status
                DeviceType.FROST_SENSOR -> alarmSetUpStatus["frostAlarmSetUp"] = it.status
                DeviceType.CARBON_MONOXIDE -> alarmSetUpStatus["coAlarmSetUp"] = it.status
                DeviceType.SMOKE_DETECTOR -> alarmSetUpStatus["smokeAlarmSetUp"] = it.status
                else -> { }
            }
        }
    }

    fun reportBurglaryAlarm(isAwayConfigured: Boolean, isHomeConfigured: Boolean) {
        // Both flags give awayAndHome. If neither is set, the value is null and neither tracker is
        // called.
        val attrValue = when {
            isAwayConfigured && isHomeConfigured -> "awayAndHome"
            isAwayConfigured -> "away"
            isHomeConfigured -> "home"
            else -> null
        }

        if (attrValue != null) {
            moEngageTracker.setStringAttribute("burglaryAlarmUsed", attrValue)
            countlyPropertyTracker.recordUserProperty("burglaryAlarmUsed", attrValue)
        }
    }

    fun onAlarmSystemAvailable(alarmSystemManager: AlarmSystemManager) {
        this.alarmSystemManager = alarmSystemManager
        updateAlarmSetUpStatus()

        // All four flags are sent on every call, including those still false because no devices or
        // no profile were found.
        alarmSetUpStatus.forEach { (attrName, attrValue) ->
            moEngageTracker.setBooleanAttribute(attrName, attrValue)
            countlyPropertyTracker.recordUserProperty(attrName, attrValue)
        }
    }
}
