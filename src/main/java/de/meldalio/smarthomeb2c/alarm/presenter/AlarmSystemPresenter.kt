/*
 * Drives the alarm-system screen. initialize stores the PrinoTia mappings, then refreshView reads
 * AlarmSystemManager, HomePresence, AlarmProfileState, preferences and the four detector device
 * lists, and pushes the result into AlarmSystemView. After that first pass, every system or device
 * change the manager emits runs the same full refresh. The present and away states come from the
 * "alarm_system_active" preference and HomePresence, while the activation buttons follow
 * alarmManager.isAlarmEnabled(). Clicks on present or away either report that the profile is
 * already active or open the profile dialog.
 */
package de.meldalio.smarthomeb2c.alarm.presenter

import com.squareup.otto.Bus

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.alarm.fragment.AlarmSystemView
import de.meldalio.smarthomeb2c.alarm.fragment.NullAlarmSystemView
import de.meldalio.smarthomeb2c.arrival.HomePresence
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter2
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import freemium.CameraDataHelper
import alarmprofile.AlarmProfile
import prinotia.PrinoTiaMapping
import sensorgroup.AlarmSensorGroup
import remotecontrol.RemoteControlManager
import homeaway.AlarmProfileState

class AlarmSystemPresenter(
    utils: RxUtils?,
    private val preferencesProvider: PreferencesProvider,
    private val alarmManager: AlarmSystemManager,
    private val homePresence: HomePresence,
    private val eventBus: Bus,
    private val remoteControlManager: RemoteControlManager,
    private val freemiumAvailability: CameraDataHelper,
    private val featureFlags: FeatureFlags,
    private val homeAwayConfiguration: AlarmProfileState
) : BasePresenter2<AlarmSystemView>(utils) {

    /**
     * Set only in initialize(); updateSensorSections reads it through hasConfiguredPrinoTia, so
     * any refresh before initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var prinoTiaMappings: Set<PrinoTiaMapping>

    /**
     * getProfileActivationState derives this for each presence side: INACTIVE unless that side is
     * active, and COUNTING_DOWN while the manager's countdown runs.
     */
    enum class ProfileActivationState {ACTIVE, COUNTING_DOWN, INACTIVE}

    /**
     * Builds one row for each detector type that has at least one device. Each row is flagged by
     * whether a configured PrinoTia alarm profile exists for the first device's type; with no
     * rows, the empty state is shown instead.
     */
    private fun updateSensorSections() {
        val devices = getDevicesByType()
        val sensorGroupItems: MutableList<AlarmSensorGroup.SensorGroupItem> = mutableListOf()

        for (deviceType in devices.keys) {
            val deviceList = devices[deviceType] ?: return

            if (deviceList.isNotEmpty()) {
                val sensorType = deviceList[0].type

                val sensorItem = AlarmSensorGroup.SensorGroupItem(deviceType,
                    hasConfiguredPrinoTia(sensorType)
                )

                // mutableMapOf keeps insertion order, so rows appear as water, smoke, frost,
                // carbon monoxide. An item equal to one already listed is not added again.
                if (!sensorGroupItems.contains(sensorItem)) {
                    sensorGroupItems.add(sensorItem)
                }
            }
        }

        if (sensorGroupItems.isEmpty()) {
            view().setNoSensorsVisible(true)
            view().setSensorSectionsVisible(false)
        } else {
            view().setSensorSectionsVisible(true)
            view().setNoSensorsVisible(false)
            view().showSensorSections(sensorGroupItems)
        }
    }

    /**
     * Returns true at the first type whose list is non-empty. Each loop step calls
     * getDevicesByType again, so each step queries remoteControlManager for all four types.
     */
    private fun hasAnyDevices(): Boolean {
        getDevicesByType().keys.forEach { deviceType ->
            getDevicesByType()[deviceType]?.let {
                if (it.isNotEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    private fun updateActivationViews() {
        val isAlarmSystemActive = alarmManager.isAlarmEnabled()
        // isPresenceModeUnavailable returns true when presence modes are unavailable, so this
        // branch runs when they are unavailable; keep the condition and the true/false arguments
        // below in step.
        if (isPresenceModeUnavailable()) {
            view().setPresenceModeUnavailable(true)
            view().setActivationButtons(false, isAlarmSystemActive)
        } else {
            view().setActivationButtons(true, isAlarmSystemActive)
            view().setPresenceModeUnavailable(false)
        }

        // Present passes isAtHome = true and away passes false. With the preference on, exactly
        // one side is non-INACTIVE: a user at home gets present ACTIVE (or COUNTING_DOWN) and away
        // INACTIVE.
        view().setPresentState(getProfileActivationState(isAtHome = true))
        view().setAwayState(getProfileActivationState(isAtHome = false))

        view().setAwayAvailable(homeAwayConfiguration.isAwayActive())
        view().setPresentAvailable(homeAwayConfiguration.isPresentActive())
    }

    private fun canActivateAlarm(): Boolean {
        return isPresenceModeUnavailable() && hasNoSensors()
    }

    private fun subscribeToEvents() {
        // Each emission triggers a full refreshView. A second initialize call would add another
        // pair of subscriptions.
        compositeDisposable.add(alarmManager.observeSystemChanges().subscribe { refreshView() })
        compositeDisposable.add(alarmManager.observeDeviceChanges().subscribe { refreshView() })
    }

    /**
     * In the not-set-up branch, updateAlarmEnabled sees isSystemSetUp() as false and so marks the
     * alarm disabled, unless the manager state changes between the two calls.
     */
    private fun refreshView() {
        if (alarmManager.isSystemSetUp()) {
            updateActivationViews()
            updateSensorSections()
            view().setSetupVisible(false)
        } else {
            view().setSetupVisible(true)
            updateAlarmEnabled()
        }
    }

    private fun getDevicesByType(): Map<DeviceType, List<RemoteDevice>> {
        val devices = mutableMapOf<DeviceType, List<RemoteDevice>>()

        devices[DeviceType.WATER_DETECTOR] = getWaterDetectors()
        devices[DeviceType.SMOKE_DETECTOR] = getSmokeDetectors()
        devices[DeviceType.FROST_SENSOR] = getFrostSensors()
        devices[DeviceType.CARBON_MONOXIDE] = getCarbonMonoxideDetectors()

        return devices
    }

    private fun getProfileActivationState(isAtHome: Boolean): ProfileActivationState {
        if (isActiveForPresence(isAtHome)) {
            return if (isCountingDown()) ProfileActivationState.COUNTING_DOWN
            else ProfileActivationState.ACTIVE
        }
        return ProfileActivationState.INACTIVE
    }

    /**
     * Example: with the preference on and HomePresence reporting present, isPresent = true gives
     * true and isPresent = false gives false. With the preference off, both give false.
     */
    private fun isActiveForPresence(isPresent: Boolean): Boolean {
        return if (isAlarmSystemActive()) {
            if (isPresent) {
                homePresence.isPresent()
            } else {
                !homePresence.isPresent()
            }
        } else false
    }

    private fun isAlarmSystemActive(): Boolean {
        // This is separate from alarmManager.isAlarmEnabled(). The preference drives the present
        // and away states, while the manager flag drives the buttons and presence availability.
        return preferencesProvider.getBoolean("alarm_system_active", false)
    }

    private fun isCountingDown(): Boolean {
        return isAlarmSystemActive() && alarmManager.getCountdown().isCountingDown()
    }

    /**
     * Example: manager enabled, present active and away inactive gives false. Manager disabled
     * gives true whatever the profiles say.
     */
    private fun isPresenceModeUnavailable(): Boolean {
        return !alarmManager.isAlarmEnabled() || !(homeAwayConfiguration.isPresentActive() || homeAwayConfiguration.isAwayActive())
    }

    private fun hasNoSensors(): Boolean {
        return !hasAnyDevices()
    }

    private fun getWaterDetectors(): List<RemoteDevice> {
        return remoteControlManager.getDevices(DeviceType.WATER_DETECTOR)
    }

    private fun getSmokeDetectors(): List<RemoteDevice> {
        return remoteControlManager.getDevices(DeviceType.SMOKE_DETECTOR)
    }

    private fun getFrostSensors(): List<RemoteDevice> {
        return remoteControlManager.getDevices(DeviceType.FROST_SENSOR)
    }

    private fun getCarbonMonoxideDetectors(): List<RemoteDevice> {
        return remoteControlManager.getDevices(DeviceType.CARBON_MONOXIDE)
    }

    /**
     * The sequence is lazy, so getAlarmProfile is called only until the first supporting mapping
     * yields a profile. If several mappings qualify, the Set's iteration order decides which one
     * wins.
     */
    private fun getAlarmProfileForDevice(deviceType: DeviceType): AlarmProfile? {
        return prinoTiaMappings.asSequence()
            .filter { it.supports(deviceType) }
            .mapNotNull { alarmManager.getAlarmProfile(it.id) }
            .firstOrNull()
    }

    private fun hasConfiguredPrinoTia(type: DeviceType): Boolean {
        // The return inside apply exits hasConfiguredPrinoTia itself. Example: 2 sensors, no
        // actuators and a disabled profile gives false; the same profile enabled gives true; no
        // sensors always gives false.
        getAlarmProfileForDevice(type)?.apply {
            return sensors.isNotEmpty() && (actuators.isNotEmpty() || isEnabled())
        }
        return false
    }

    fun updateAlarmEnabled() {
        // Example: with the feature flag on, the system set up and presence available, the alarm
        // is enabled even when isAvailable() is false. A set-up system with presence unavailable
        // and no detectors is disabled, because canActivateAlarm is then true.
        view().setAlarmEnabled((alarmManager.isAvailable() || featureFlags.`is`("AlarmSystem.settings.enabled")) && alarmManager.isSystemSetUp() && !canActivateAlarm())
    }

    override fun nullView(): AlarmSystemView {
        return NullAlarmSystemView()
    }

    fun onAwayClicked() {
        if (homeAwayConfiguration.isAwayActive()) {
            view().showAlreadyActive("AWAY")
            // Marks away as the selected side; onPresentClicked passes false to the same setter.
            view().setAwaySelected(true)
        } else {
            view().openProfileDialog("AWAY", alarmManager, eventBus, preferencesProvider, homeAwayConfiguration)
        }
    }

    fun onPresentClicked() {
        if (homeAwayConfiguration.isPresentActive()) {
            view().showAlreadyActive("PRESENT")
            view().setAwaySelected(false)
        } else {
            view().openProfileDialog("PRESENT", alarmManager, eventBus, preferencesProvider, homeAwayConfiguration)
        }
    }

    fun initialize(showLearnMore: Boolean, prinoTiaMappings: Set<PrinoTiaMapping>) {
        // This must be assigned before refreshView, because updateSensorSections reads the
        // mappings through hasConfiguredPrinoTia.
        this.prinoTiaMappings = prinoTiaMappings
        if (freemiumAvailability.isAvailable()) {
            view().showFreemiumHint()
        }

        // Refreshing first fills the view before change events start driving further refreshes.
        refreshView()

        subscribeToEvents()
    }

    fun register() {
        eventBus.register(this)
    }

    fun unregister() {
        eventBus.unregister(this)
    }
}
