/*
 * No-op MonitorsView returned by MonitorsPresenter.nullView; each of its three methods ignores its
 * arguments and does nothing.
 */
package dashboard.monitoring.di

import app.di.devices.MonitorItem
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject

class EmptyMonitorsView : MonitorsView {
    override fun displayMonitorDetails(monitorObject: MonitorObject) {}

    override fun refreshMonitorList(monitors: MutableList<MonitorItem>) {}

    override fun showMonitorsLoading(monitorsCount: Int) {}
}
