/*
 * A device counts as problematic when it is disconnected and its parentUuid is not in the
 * excluded_devices preference set. The has_offline_devices preference tracks whether the resulting
 * list is empty, and each change is posted as OfflineDevicesChangedEvent on the base class's bus.
 * An ExcludedDevicesChangedEvent refreshes the list.
 */
package app.dashboard.offline

import androidx.lifecycle.LiveData
import app.dashboard.DeviceItemFactory
import app.events.ExcludedDevicesChangedEvent
import com.squareup.otto.Subscribe
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesViewModel
import offline.OfflineDevicesChangedEvent

/**
 * Lists the devices that are not connected, leaving out those whose parent the user excluded.
 */
class OfflineDevicesViewModel(
    devicesCache: DeviceRegistry,
    deviceMapper: DeviceItemFactory,
    dashboardTracker: DashboardTracker,
    devicesLoaded: LiveData<Boolean>,
    bus: Bus,
    sentryHelper: SentryHelper,
    private val preferences: PreferencesProvider,
) : ProblematicDevicesViewModel(devicesCache, deviceMapper, dashboardTracker, devicesLoaded, bus, sentryHelper) {

    init {
        startObserving()
        // The dashboard's toolbar shows its offline devices item while any device is offline (AlarmPresenter)
        getEmptyState().observeForever { empty ->
            if (preferences.getBoolean("has_offline_devices", false) == empty) {
                // Writes only when the stored flag equals empty, which means it disagrees with the
                // new state. For example, stored false with empty false means a device has just
                // gone offline, so true is stored and posted; a repeated state posts nothing.
                preferences.putBoolean("has_offline_devices", !empty)
                getBus().post(OfflineDevicesChangedEvent(!empty))
            }
        }
    }

    override fun isProblematic(deviceModel: DeviceModel): Boolean = !deviceModel.isDeviceConnected() &&
        !preferences.getStringSet("excluded_devices", emptySet()).contains(deviceModel.parentUuid)

    @Subscribe
    fun handleExcludedDevicesChanged(event: ExcludedDevicesChangedEvent) {
        refresh(false)
    }
}
