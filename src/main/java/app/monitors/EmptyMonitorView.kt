/*
 * Implements every MonitorView method as a no-op, so code holding this object in place of a real
 * view can call any view method with no visible effect; getMonitorData is the only member with a
 * result, and it returns null.
 */
package app.monitors

import app.dashboard.DashboardItem
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import kotlinx.coroutines.CoroutineScope

class EmptyMonitorView : MonitorView {
    override fun setFooterVisible(isVisible: Boolean) {

    }

    override fun setIcon(iconId: String) {

    }

    override fun setIconUrl(iconId: String) {

    }

    /**
     * Returns null rather than a scope, so any caller of getMonitorData must already cope with
     * null, which the interface allows by declaring the result nullable.
     */
    override fun getMonitorData(): CoroutineScope? {
        return null
    }

    override fun showAddMonitor(parentId: String, type: DeviceType, index: Int) {

    }

    override fun hideLoading() {

    }

    override fun showChoices(items: List<String>, defaultPosition: Int) {

    }

    override fun showSetupConfig(setupConfigUid: String) {

    }

    override fun setHeader(headerText: String) {

    }

    override fun showMonitor(monitorObject: MonitorObject) {

    }

    override fun setTitle(title: String) {

    }

    override fun showDevices(devices: List<DashboardItem>) {

    }

    override fun showEmptyState() {

    }

    override fun hideContent() {

    }
}
