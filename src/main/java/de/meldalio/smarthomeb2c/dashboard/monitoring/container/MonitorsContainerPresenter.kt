/*
 * Presenter contract for MonitorsContainer: view binding via ViewAttachable, loading and observing
 * monitors, handling taps and saving reordered monitors.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.container

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable
import app.di.devices.MonitorItem
import dashboard.monitoring.di.MonitorsView

interface MonitorsContainerPresenter : ViewAttachable<MonitorsView> {
    fun observeMonitors()
    fun stopObserving()
    fun loadMonitors()
    fun onMonitorTapped(monitorId: String)
    fun saveMonitorOrder(items: List<MonitorItem>)
}
