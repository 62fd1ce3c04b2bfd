/*
 * Lists what a monitor screen lets its presenter do: set title, header and icon, show devices, a
 * monitor, choices, a setup config, an empty state or an add-monitor prompt, and hide content or
 * loading.
 */
package app.monitors

import app.dashboard.DashboardItem
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthomeb2c.commons.mvp.MvpView
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import kotlinx.coroutines.CoroutineScope

interface MonitorView: MvpView {
    fun setTitle(title: String)
    fun setHeader(headerText: String)
    fun showDevices(devices: List<DashboardItem>)
    fun showMonitor(monitorObject: MonitorObject)
    /**
     * The result is nullable; EmptyMonitorView returns null here, so callers must handle a missing
     * scope.
     */
    fun getMonitorData(): CoroutineScope?
    fun showChoices(items: List<String>, defaultPosition: Int)
    fun showSetupConfig(setupConfigUid: String)
    fun setFooterVisible(isVisible: Boolean)
    fun showEmptyState()
    fun hideContent()
    fun hideLoading()
    fun setIconUrl(iconId: String)
    fun setIcon(iconId: String)
    fun showAddMonitor(parentId: String, type: DeviceType, index: Int)
}
