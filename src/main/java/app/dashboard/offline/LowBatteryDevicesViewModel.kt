/*
 * Narrows the base ProblematicDevicesViewModel to devices whose isBatteryLow is true; everything
 * else comes from the base class, which this class starts observing once it is built.
 */
package app.dashboard.offline

import androidx.lifecycle.LiveData
import app.dashboard.DeviceItemFactory
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesViewModel

/**
 * Lists the devices whose battery is low.
 */
class LowBatteryDevicesViewModel(
    devicesCache: DeviceRegistry,
    deviceMapper: DeviceItemFactory,
    dashboardTracker: DashboardTracker,
    devicesLoaded: LiveData<Boolean>,
    bus: Bus,
    sentryHelper: SentryHelper,
) : ProblematicDevicesViewModel(devicesCache, deviceMapper, dashboardTracker, devicesLoaded, bus, sentryHelper) {

    init {
        // Runs in init, so observing starts as soon as the view model exists; this class holds no
        // fields of its own that would need setting first.
        startObserving()
    }

    override fun isProblematic(deviceModel: DeviceModel): Boolean = deviceModel.isBatteryLow()
}
