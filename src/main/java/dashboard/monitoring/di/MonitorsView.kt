/*
 * Screen contract for monitors: MonitorsPresenter pushes a tapped monitor's details, the refreshed
 * list, or a loading-placeholder count.
 */
package dashboard.monitoring.di

import de.meldalio.smarthomeb2c.commons.mvp.MvpView
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import app.di.devices.MonitorItem

interface MonitorsView : MvpView {
    fun displayMonitorDetails(monitorObject: MonitorObject)

    fun refreshMonitorList(monitors: MutableList<MonitorItem>)

    fun showMonitorsLoading(monitorsCount: Int)
}
