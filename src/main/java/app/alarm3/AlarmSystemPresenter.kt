/*
 * Drives the alarm system screen: start stores the device mappings, clears the view when freemium
 * is enabled, draws the screen once, then redraws it each time alarmManager reports an activation
 * or a saved wizard. refreshView reads alarmManager, the alarm_system_active preference,
 * homePresence and the profile manager, then pushes visibility flags, per-profile states and
 * device warnings to the view. Device lists for four sensor types are fetched fresh from the
 * repository on every redraw, and hasPrinoTia ties each type to an alarm profile through the
 * mappings set. onCreateView and onDestroyView add and remove the presenter on the Otto bus.
 */
package app.alarm3

import app.alarm2.AlarmView2
import app.alarm2.EmptyAlarmView
import app.alarm4.AlarmOverviewAdapter
import app.devicemenu.DeviceRepository
import alarm.AlarmProfileManager
import fenrevex.DeviceKind
import com.squareup.otto.Bus
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Device2
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.arrival.HomePresence
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.commons.util.RxUtils
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability

/**
 * Presenter for the alarm system main screen.
 */
class AlarmSystemPresenter(
    rxUtils: RxUtils?,
    private val preferences: PreferencesProvider,
    private val alarmManager: AlarmSystemManager,
    private val homePresence: HomePresence,
    private val eventBus: Bus,
    private val remoteControlManager: DeviceRepository,
    private val freemiumAvailability: FreemiumAvailability,
    private val featureFlags: FeatureFlags,
    private val homeAwayConfiguration: AlarmProfileManager,
    private val sentryHelper: SentryHelper) : RxPresenter<AlarmView2>(rxUtils) {

    /**
     * Set only by start and read only by hasPrinoTia, which runs during showDeviceWarnings inside
     * refreshView.
     */
    private lateinit var prinoTiaMappings: Set<DeviceKind>

    override fun nullView(): AlarmView2 {
        return EmptyAlarmView()
    }

    /**
     * A configured away profile is shown directly; otherwise the view gets the profile name and
     * the shared managers through initialize.
     */
    fun onAwayClicked() {
        if (homeAwayConfiguration.isAwayConfigured()) {
            view().showSelectedProfile("AWAY")
            view().showAwayProfile(true)
        } else {
            view().initialize("AWAY", alarmManager, eventBus, preferences, homeAwayConfiguration)
        }
    }

    /**
     * Mirrors onAwayClicked for the present profile, passing false to showAwayProfile.
     */
    fun onPresentClicked() {
        if (homeAwayConfiguration.isPresentConfigured()) {
            view().showSelectedProfile("PRESENT")
            view().showAwayProfile(false)
        } else {
            view().initialize("PRESENT", alarmManager, eventBus, preferences, homeAwayConfiguration)
        }
    }

    /**
     * Called when the view is ready to show information
     */
    fun start(isTabletVersion: Boolean, prinoTiaMappings: Set<DeviceKind>) {
        // Stored before refreshView, because hasPrinoTia reads this lateinit set and throws if it
        // is unset.
        this.prinoTiaMappings = prinoTiaMappings

        if (freemiumAvailability.isFreemiumEnabled()) {
            view().clearAlarmView()
        }
        // Draws once now; every later redraw comes from the two subscriptions added next.
        refreshView()
        subscribeToEvents()
    }

    fun onDestroyView() {
        // Pairs with onCreateView so the presenter stops receiving bus events once the view is
        // gone.
        eventBus.unregister(this)
    }

    fun onCreateView() {
        eventBus.register(this)
    }

    private fun subscribeToEvents() {
        // Each emission redraws the whole screen; an error ends that subscription and is passed to
        // Sentry.
        compositeDisposable.add(alarmManager.alarmActivated.subscribe({ refreshView() }, { logToSentry(it) }))
        compositeDisposable.add(alarmManager.alarmWizardSaved.subscribe({ refreshView() }, { logToSentry(it) }))
    }

    private fun logToSentry(t: Throwable) {
        sentryHelper.captureException(t)
    }

    private fun refreshView() {
        // Until details are retrieved, only the progress indicator and the activate button change;
        // warnings and profile states wait for a later event.
        if (alarmManager.isDetailInfoRetrieved) {
            updateAlarmView()
            showDeviceWarnings()
            view().setProgressVisible(false)
            updateEnabledState()
        } else {
            view().setProgressVisible(true)
            updateEnabledState()
        }
    }

    /**
     * Update enabled state of activate button based on the provided information.
     */
    fun updateEnabledState() {
        // Example: with the device list not loaded but the settings flag on, this check still
        // passes.
        val enabledForAdmin = alarmManager.isDeviceListLoaded || featureFlags.`is`("AlarmSystem.settings.enabled")
        // canEnableAlarm is true only when the alarm is not configured and all four device lists
        // are empty, so this holds once details exist and either rooms with a profile are set up
        // or any sensor is present.
        val enableDueToDevices = alarmManager.isDetailInfoRetrieved && !canEnableAlarm()
        val enableActivate = enabledForAdmin && enableDueToDevices
        view().setActivateVisible(enableActivate)
    }

    private fun updateAlarmView() {
        val hasRooms = alarmManager.hasAnyRoomDevices()
        if (!isAlarmNotConfigured()) {
            view().setDeactivateVisible(true)
            view().setRelevantVisibility(false, hasRooms)
        } else {
            view().setRelevantVisibility(true, hasRooms)
            view().setDeactivateVisible(false)
        }
        // The away status feeds the countdown display and the present status feeds the arming
        // display.
        view().showAlarmCountdown(statusFor(true))
        view().showArmingState(statusFor(false))
        view().setConfiguredState(homeAwayConfiguration.isAwayConfigured())
        view().setConfigurationMessage(homeAwayConfiguration.isPresentConfigured())
    }

    private fun statusFor(isAwayProfile: Boolean): AlarmState {
        // Example: preference true, homePresence.isAway true and settings not running give ACTIVE
        // for away and INACTIVE for present.
        if (isActiveProfile(isAwayProfile)) {
            return if (isCountingDown) AlarmState.COUNTING_DOWN else AlarmState.ACTIVE
        } else {
            return AlarmState.INACTIVE
        }
    }

    private fun isActiveProfile(isAwayProfile: Boolean): Boolean {
        // For a single isAway reading, only one of the two profiles counts as active.
        return (isAlarmSystemActive
                && if (isAwayProfile) homePresence.isAway
        else !homePresence.isAway)
    }

    enum class AlarmState {
        ACTIVE, COUNTING_DOWN, INACTIVE
    }

    private val isAlarmSystemActive: Boolean
        get() = preferences.getBoolean("alarm_system_active", false)

    private val isCountingDown: Boolean
        get() = isAlarmSystemActive && alarmManager.settings.isRunning

    /**
     * Parsed as !hasRooms || (!present && !away); example: rooms present with only away configured
     * gives false.
     */
    private fun isAlarmNotConfigured() = !alarmManager.hasAnyRoomDevices()
            || !homeAwayConfiguration.isPresentConfigured() && !homeAwayConfiguration.isAwayConfigured()

    private fun hasAnyDevices(): Boolean {
        // True if any of the four lists is non-empty; each lookup queries the repository again
        // through devicesByType.
        for (type in devicesByType().keys) {
            val devices = devicesByType()[type]
            if (devices != null && !devices.isEmpty()) {
                return true
            }
        }
        return false
    }

    // Returns null when a device type has no device list, so nothing is shown.
    private fun deviceWarnings(devicesByType: Map<DeviceType, List<Device2>>): List<AlarmOverviewAdapter.PrinoTiaDevice>? {
        val devices = mutableListOf<AlarmOverviewAdapter.PrinoTiaDevice>()
        for (type in devicesByType.keys) {
            val deviceEntries = devicesByType[type] ?: return null
            if (!deviceEntries.isEmpty()) {
                // The hasPrinoTia flag comes from the first device's own type, while the entry is
                // labelled with the map key.
                val firstDeviceType: DeviceType = deviceEntries[0].type
                val hasPrinoTia = hasPrinoTia(firstDeviceType)
                val prinoTiaDevice = AlarmOverviewAdapter.PrinoTiaDevice(type, hasPrinoTia)
                // Duplicate entries are skipped, relying on PrinoTiaDevice equality.
                if (!devices.contains(prinoTiaDevice)) {
                    devices.add(prinoTiaDevice)
                }
            }
        }
        // Every non-empty type yields an entry whatever hasPrinoTia returns, so the list is empty
        // only when all four lists are empty.
        return devices
    }

    private fun showDeviceWarnings() {
        // A null result leaves the error and secondary-action visibility as they were.
        val warnings = deviceWarnings(devicesByType()) ?: return
        if (warnings.isEmpty()) {
            view().setSecondaryActionsVisible(true)
            view().setErrorVisible(false)
        } else {
            view().setErrorVisible(true)
            view().setSecondaryActionsVisible(false)
            view().showPrinoTiaDevices(warnings)
        }
    }

    private fun devicesByType(): MutableMap<DeviceType, List<Device2>> {
        // LinkedHashMap keeps water, smoke, frost, carbon monoxide order, which is the order the
        // warnings are listed.
        val deviceCollectionsByType = LinkedHashMap<DeviceType, List<Device2>>()
        deviceCollectionsByType.put(DeviceType.WATER_DETECTOR, waterDetectorDevices())
        deviceCollectionsByType.put(DeviceType.SMOKE_DETECTOR, smokeDetectorDevices())
        deviceCollectionsByType.put(DeviceType.FROST_SENSOR, frostSensorDevices())
        deviceCollectionsByType.put(DeviceType.CARBON_MONOXIDE, carbonMonoxideDevices())
        return deviceCollectionsByType
    }

    private fun noDevicesConnected(): Boolean {
        return !hasAnyDevices()
    }

    private fun canEnableAlarm(): Boolean {
        return isAlarmNotConfigured() && noDevicesConnected()
    }

    private fun waterDetectorDevices(): List<Device2> {
        return this.remoteControlManager.getDevicesByType(DeviceType.WATER_DETECTOR)
    }

    private fun smokeDetectorDevices(): List<Device2> {
        return this.remoteControlManager.getDevicesByType(DeviceType.SMOKE_DETECTOR)
    }

    private fun carbonMonoxideDevices(): List<Device2> {
        return this.remoteControlManager.getDevicesByType(DeviceType.CARBON_MONOXIDE)
    }

    private fun frostSensorDevices(): List<Device2> {
        return this.remoteControlManager.getDevicesByType(DeviceType.FROST_SENSOR)
    }

    // The first matching mapping with a known profile decides the result.
    private fun hasPrinoTia(deviceType: DeviceType): Boolean {
        for (mapping in prinoTiaMappings) {
            if (mapping.matchesDeviceType(deviceType)) {
                val profile = alarmManager.findProfile(mapping.getAlarmCode())
                if (profile != null) {
                    // Example: non-empty fenreVex, no annunciators and mobileDevicesForAlarm false
                    // return false; adding one annunciator returns true.
                    return !profile.fenreVex.isEmpty() && (!profile.annunciatorDevices.isEmpty() || profile.mobileDevicesForAlarm)
                }
            }
        }
        // Reached when no mapping matched or every matching mapping had no profile.
        return false
    }
}
