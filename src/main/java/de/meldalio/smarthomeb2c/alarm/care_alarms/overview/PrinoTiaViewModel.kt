/*
 * Finds the alarm profile for the screen's device type and turns its device id lists into display
 * lists. initialize must be called first: it fills the lateinit fields, picks the first mapping
 * that accepts the type, looks up the profile by that mapping's alarm code and publishes the
 * lists. It then subscribes to alarm activations, which repeat the lookup and publish. Lists and
 * edit requests both go out through the single state LiveData, and onCleared disposes the
 * subscription.
 */
package de.meldalio.smarthomeb2c.alarm.care_alarms.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.ErrorConsumer
import app.devicelist.DeviceIdFilter
import app.alarm.AlarmSystemProfile
import app.prinotia.list.ListItem
import fenrevex.DeviceKind
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper
import io.reactivex.disposables.CompositeDisposable

class PrinoTiaViewModel(private val getDevicesByDeviceId: DeviceIdFilter,
                         private val alarmManager: AlarmSystemManager,
                         private val deviceUtils : DeviceUiHelper) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableState = MutableLiveData<PrinoTiaState>()
    val state: LiveData<PrinoTiaState> = mutableState
    private var alarmProfile: AlarmSystemProfile? = null

    private lateinit var deviceType: DeviceType
    private lateinit var prinoTiaMappings: Set<DeviceKind>;

    /**
     * Copies the ids, asks the filter for devices of the given types and drops null results, so
     * unresolved ids simply do not appear.
     */
    private fun resolveDevices(deviceUuids : List<String>,
                               types : List<DeviceType>) : List<DeviceModel> {
        val ids: ArrayList<String> = arrayListOf()
        deviceUuids.forEach {
            ids.add(it)
        }
        val filteredDevices = ArrayList<DeviceModel>()
        getDevicesByDeviceId.findDevicesByIds(ids, types).filterNotNull().forEach { filteredDevices.add(it) }
        return filteredDevices
    }

    /**
     * Sensors come from fenreVex restricted to waterAlertTypes. Annunciators start with a
     * placeholder item when mobile devices are selected, followed by the resolved commandable
     * devices; e.g. mobile on and two ids of which one resolves gives two items.
     */
    private fun publishState(alarmProfile: AlarmSystemProfile) {
        val deviceUuids: List<String> = alarmProfile.fenreVex
        val types = deviceUtils.waterAlertTypes
        val filteredDevices= resolveDevices(deviceUuids, types)

        val annunciators = ArrayList<ListItem>()
        val mobileDevicesSelected = alarmProfile.mobileDevicesForAlarm
        if (mobileDevicesSelected) {
            annunciators.add(ListItem(null, true, null))
        }
        val annunciatorsUuids: List<String> = alarmProfile.annunciatorDevices
        val filteredMobileDevices= resolveDevices(annunciatorsUuids, deviceUtils.commandableTypes)
        filteredMobileDevices.forEach { annunciators.add(ListItem(it, false, null)) }

        mutableState.value = PrinoTiaState.InitDevices(filteredDevices, annunciators)
    }

    private fun subscribeToUpdates() {
        // Every emission re-runs refreshState; errors are passed to ErrorConsumer.
        disposables.add(alarmManager.alarmActivated.subscribe({ refreshState() }, ErrorConsumer()))
    }

    private fun findMatchingMapping() {
        // The first matching mapping in set order wins; if none matches, alarmProfile keeps its
        // previous value.
        val prinoTiaCode = prinoTiaMappings.find { alarmDeviceMapping -> alarmDeviceMapping.matchesDeviceType(deviceType) }
        prinoTiaCode?.let { alarmProfile = alarmManager.findProfile(it.getAlarmCode()) }
    }

    private fun refreshState() {
        // Refreshes only once the manager reports detail info retrieved, whereas initialize
        // publishes without this check.
        if (alarmManager.isDetailInfoRetrieved) {
            findMatchingMapping()
            alarmProfile?.let { publishState(it) }
        }
    }

    fun initialize(deviceType: DeviceType, prinoTiaMappings: Set<DeviceKind>) {
        this.deviceType = deviceType
        this.prinoTiaMappings = prinoTiaMappings

        findMatchingMapping()
        alarmProfile?.let { publishState(it) }
        subscribeToUpdates()
    }

    fun openEditConfiguration(isSensorConfigScreen: Boolean) {
        // Without a profile nothing is emitted; otherwise the profile name and stored device type
        // go to the edit screen.
        alarmProfile?.let { mutableState.value = PrinoTiaState.OpenSensorConfigScreen(it.name, deviceType, isSensorConfigScreen) }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
