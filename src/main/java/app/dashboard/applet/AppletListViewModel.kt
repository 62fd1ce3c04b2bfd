/*
 * Decides which dashboard applets to show and in what order, and stores the order the user picks.
 * loadApplets checks alarm state, a house-sitter preference, and thermostat and camera devices,
 * sorts the result by saved positions, then publishes it to appletTypes, emptyState and the
 * tracker. It runs at construction, on each alarm-activated emission and on two bus events.
 * saveAppletPositions writes the keys that sorting reads later, and onCleared stops both event
 * sources.
 */
package app.dashboard.applet

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.ErrorConsumer
import app.devicemenu.DeviceRepository
import com.squareup.otto.Subscribe
import com.squareup.otto.Bus
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.event.success.GetDetailInfoSuccessEvent
import de.meldalio.smarthome.android.event.success.GetHouseSitterPropertiesSuccessEvent
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import de.meldalio.smarthomeb2c.dashboard.applets.AppletType
import de.meldalio.smarthomeb2c.dashboard.applets.ParentApplet
import io.reactivex.disposables.Disposable

class AppletListViewModel(private val preferencesProvider: PreferencesProvider,
                          private val alarmSystemManager: AlarmSystemManager,
                          private val remoteControlManager: DeviceRepository,
                          private val bus: Bus,
                          private val dashboardTracker: DashboardTracker) : ViewModel() {

    val appletTypes: MutableLiveData<List<AppletType>> = MutableLiveData()
    val emptyState = ObservableBoolean()

    /**
     * Scopes each position key to the app id.
     */
    private val prefix = preferencesProvider.getAppId() ?: ""

    private var alarmPosition = 0
    private val heatingPosition = 1
    private val cameraPosition = 2
    private val houseSitterPosition = 3

    private var disposable: Disposable? = null

    init {
        loadApplets()
        disposable = alarmSystemManager.getAlarmActivated().subscribe({ loadApplets() }, ErrorConsumer())

        bus.register(this)
    }

    /**
     * A stored -1 is read as no saved position, since -1 is also the default, and the type falls
     * back to its default slot.
     */
    private fun getAppletPosition(appletType: AppletType): Int {
        return if (preferencesProvider.getInt(prefix + appletType.name, -1) == -1) {
            when (appletType) {
                AppletType.ALARM -> alarmPosition
                AppletType.HEATING -> heatingPosition
                AppletType.CAMERA -> cameraPosition
                AppletType.HOUSE_SITTER -> houseSitterPosition
            }
        } else preferencesProvider.getInt(prefix + appletType.name, -1)
    }

    private fun sortApplets(appletsList: MutableList<AppletType>) {
        if (appletsList.size > 1) {
            // sortBy is stable: with only CAMERA saved at 0, ALARM and CAMERA both sort on 0, so
            // ALARM stays before CAMERA.
            appletsList.sortBy { getAppletPosition(it) }
        }
    }

    private fun loadApplets() {
        val list: MutableList<AppletType> = mutableListOf()
        if (alarmSystemManager.isPendingChanges() || alarmSystemManager.isAlarmPending()) {
            list.add(AppletType.ALARM)
        }

        if (preferencesProvider.getBoolean("pref_virtual_resident_configured", false)) {
            list.add(AppletType.HOUSE_SITTER)
        }

        val deviceModels = remoteControlManager.getDevicesByType(DeviceType.THERMOSTAT)
        // Before the repository has loaded, an empty thermostat list hides heating only if the
        // stored flag already says unavailable, so the applet doesn't flicker while devices load.
        if (deviceModels.isEmpty() && (remoteControlManager.isLoaded() || !preferencesProvider.getBoolean(PREF_HEATING_AVAILABLE, true))) {
            preferencesProvider.putBoolean(PREF_HEATING_AVAILABLE, false)
        } else {
            list.add(AppletType.HEATING)
            preferencesProvider.putBoolean(PREF_HEATING_AVAILABLE, true)
        }

        val cams = remoteControlManager.getDevicesByType(DeviceType.CAMERA)
        if (cams.isNotEmpty()) {
            list.add(AppletType.CAMERA)
        }

        sortApplets(list)

        // postValue hands the list to the main thread later, while emptyState and the tracker are
        // updated at once.
        appletTypes.postValue(list)
        emptyState.set(list.isEmpty())
        dashboardTracker.initEcosystems(list, emptyState.get())
    }

    private fun saveAppletPosition(appletView: ParentApplet, index: Int) {
        preferencesProvider.putInt(prefix + appletView.type.name, index)
    }

    @Subscribe
    fun handleDevicesEvent(event: GetDetailInfoSuccessEvent) {
        loadApplets()
    }

    @Subscribe
    fun handleHouseSitterEvent(event: GetHouseSitterPropertiesSuccessEvent) {
        loadApplets()
    }

    /**
     * Stores each applet's index in the given list under its type's key, which getAppletPosition
     * reads on the next load.
     */
    fun saveAppletPositions(applets: List<ParentApplet>) {
        applets.mapIndexed { index: Int, applet: ParentApplet -> saveAppletPosition(applet, index) }
    }

    override fun onCleared() {
        super.onCleared()

        // Unregistering and disposing stop the bus events and alarm emissions that would otherwise
        // keep calling loadApplets on a cleared model.
        bus.unregister(this)
        disposable?.dispose()
    }

    companion object {
        private const val PREF_HEATING_AVAILABLE = "heating_available"
    }
}
