/*
 * Loads monitors from MonitorManager into a MonitorsView and keeps that list current.
 * observeMonitors subscribes to the Otto bus and to devicesLoaded, and stopObserving must undo
 * both, because observeForever is not tied to a lifecycle and the bus keeps a reference to this
 * presenter. Every refresh path ends in refreshMonitors. Taps open the matching monitor's details,
 * and a new order is handed back to MonitorManager.
 */
package dashboard.monitoring.di

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.di.devices.MonitorItem
import app.di.devices.MonitorManager
import app.devicemenu.DeviceRepository
import app.events.MonitorsChangedEvent
import com.squareup.otto.Subscribe
import com.squareup.otto.Bus
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainerPresenter
import kotlin.math.min

class MonitorsPresenter(private val monitorManager: MonitorManager, private val remoteControlManager: DeviceRepository, private val bus: Bus, private val devicesLoaded: LiveData<Boolean>) : BasePresenter<MonitorsView>(), MonitorsContainerPresenter {

    /**
     * False values are ignored. observeForever also delivers the current value at once, so an
     * already-true flag refreshes straight after registration.
     */
    private val devicesLoadedObserver = Observer<Boolean> { loaded ->
        if (loaded) {
            refreshMonitors()
        }
    }

    override fun nullView(): MonitorsView {
        return EmptyMonitorsView()
    }

    override fun loadMonitors() {
        if (!remoteControlManager.isLoaded()) {
            val monitorCount = monitorManager.getMonitorItems().size
            // With the repository still loading, five stored monitors give three placeholders and
            // two give two; with none stored there is nothing to wait for, so the list is
            // refreshed at once.
            if (monitorCount > 0) {
                // Show at most three loading placeholders
                view().showMonitorsLoading(min(monitorCount, 3))
            } else {
                refreshMonitors()
            }
        } else {
            refreshMonitors()
        }
    }

    override fun onMonitorTapped(monitorId: String) {
        val monitor: MonitorObject? = monitorManager.findMonitor(monitorId)
        // An unknown id yields null and the tap is ignored.
        if (monitor != null) {
            view().displayMonitorDetails(monitor)
        }
    }

    override fun observeMonitors() {
        bus.register(this)
        devicesLoaded.observeForever(devicesLoadedObserver)
    }

    /**
     * Otto calls this for each posted MonitorsChangedEvent, but only while registered through
     * observeMonitors.
     */
    @Subscribe
    fun handleMonitorsChangedEvent(event: MonitorsChangedEvent?) {
        refreshMonitors()
    }

    override fun stopObserving() {
        bus.unregister(this)
        devicesLoaded.removeObserver(devicesLoadedObserver)
    }

    override fun saveMonitorOrder(items: List<MonitorItem>) {
        monitorManager.reorderMonitors(items)
    }

    private fun refreshMonitors() {
        // Device-derived monitors are rebuilt only once devices are loaded (the first load also
        // creates the default monitors); otherwise the stored monitors are reloaded as they are.
        if (devicesLoaded.value == true) {
            monitorManager.createDefaultMonitors()
            monitorManager.resetMonitors()
        }
        // getMonitorItems reloads the stored monitors before listing them.
        view().refreshMonitorList(monitorManager.getMonitorItems().toMutableList())
    }
}
