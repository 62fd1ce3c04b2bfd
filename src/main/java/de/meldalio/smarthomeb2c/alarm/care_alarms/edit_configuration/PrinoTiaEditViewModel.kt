/*
 * Builds the selectable device list for one alarm profile and writes the user's choice back
 * through alarmSystemManager, reporting progress as PrinoTiaState values. loadDevices resolves an
 * alarm code from the DeviceKind mappings, looks up the profile and posts InitDevices.
 * onSaveClicked turns the items' selection flags into UUIDs and a mobile flag, then either posts
 * NoSelection or saves, and onConfirmSave saves that stored selection. Sensor mode writes only
 * fenreVex; the other mode writes annunciators and the mobileDevicesForAlarm property. Both modes
 * post Dismiss afterwards.
 */
package de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fenrevex.DeviceKind
import app.prinotia.list.PrinoTiaAdapterItem
import app.devicelist.RoomDeviceListBuilder
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper

class PrinoTiaEditViewModel(
        private val createAdapterItemsList: RoomDeviceListBuilder,
        private val alarmSystemManager: AlarmSystemManager,
        private val deviceUtils: DeviceUiHelper
) : ViewModel() {

    private lateinit var itemsList: List<PrinoTiaAdapterItem>

    private lateinit var selectedDevices: Set<String>

    private var annunciatorSelected = false

    private var sensorConfig = false

    private var profileName: String? = null

    private val mutableState = MutableLiveData<PrinoTiaState>()
    val state: LiveData<PrinoTiaState> = mutableState

    private fun savePrinoTiaConfig() {
        alarmSystemManager.setCareAnnunciators(selectedDevices, profileName)
        alarmSystemManager.setBooleanAlarmProperty("mobileDevicesForAlarm", annunciatorSelected, profileName)
        mutableState.value = PrinoTiaState.Dismiss
    }

    private fun collectSelection(): Pair<Set<String>, Boolean> {
        val deviceUuids = mutableSetOf<String>()
        var allowMobileDevices = false
        for (item in itemsList) {
            val listItem = item.listItem
            if (listItem != null) {
                // A selected device item adds its UUID, while an unselected one falls through to
                // the mobile check. Example: selected device A, unselected device B and a selected
                // mobile row M give ({A's UUID}, true).
                if (listItem.deviceModel != null && item.isSelected) {
                    deviceUuids.add(listItem.deviceModel.getUuid())
                    continue
                }
                if (listItem.mobileWarning != null) {
                    // If several rows carry mobileWarning, the last one decides.
                    allowMobileDevices = item.isSelected
                }
            }
        }
        return Pair(deviceUuids, allowMobileDevices)
    }

    fun saveSensorConfig() {
        alarmSystemManager.setFenreVex(selectedDevices, profileName)
        mutableState.value = PrinoTiaState.Dismiss
    }

    fun loadDevices(deviceType: DeviceType, profileName: String?, isSensorConfig: Boolean, prinoTiaMappings: Set<DeviceKind>) {
        this.profileName = profileName
        sensorConfig = isSensorConfig
        var alarmCode = ""
        // The last mapping whose matchesDeviceType accepts the type supplies the code; with no
        // match, the initial value reaches findProfile unchanged.
        for (idk in prinoTiaMappings) {
            if (idk.matchesDeviceType(deviceType)) {
                alarmCode = idk.getAlarmCode()
            }
        }
        val profile = alarmSystemManager.findProfile(alarmCode)
        // onSaveClicked needs this branch to have run, because it reads the lateinit itemsList.
        if (profile != null) {
            val items = if (isSensorConfig) {
                createAdapterItemsList.buildSelectionList(listOf(deviceType), profile.fenreVex)
            } else {
                createAdapterItemsList.buildSelectionList(deviceUtils.commandableTypes, profile.annunciatorDevices, profile.mobileDevicesForAlarm)
            }
            itemsList = items
            mutableState.value = PrinoTiaState.InitDevices(items)
        }
    }

    fun onSaveClicked() {
        selectedDevices = collectSelection().first
        annunciatorSelected = collectSelection().second
        // && binds tighter than ||, so sensor mode needs at least one device. Annunciator mode
        // also accepts zero devices when the mobile row is selected, and in that case it saves
        // directly.
        if (sensorConfig && selectedDevices.isEmpty() || (!sensorConfig) && selectedDevices.isEmpty() && !annunciatorSelected) {
            mutableState.value = PrinoTiaState.NoSelection
            return
        }

        if (sensorConfig) {
            saveSensorConfig()
        } else {
            savePrinoTiaConfig()
        }
    }

    fun onConfirmSave() {
        // Reuses the selection stored by onSaveClicked, so that call must come first.
        if (sensorConfig) {
            saveSensorConfig()
        } else {
            savePrinoTiaConfig()
        }
    }

}
