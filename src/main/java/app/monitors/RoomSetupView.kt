/*
 * Declares what the room setup screen lets its presenter do: switch between device and room lists,
 * show errors, name, icon, monitored state, type and summary, list checkable devices, cap and
 * toggle selection, and control loading, progress and closing.
 */
package app.monitors

import app.alarm.header.CheckableModel
import app.di.devices.MonitorType
import de.meldalio.smarthomeb2c.commons.mvp.MvpView
import kotlinx.coroutines.CoroutineScope

interface RoomSetupView: MvpView {
    fun showDeviceList()
    fun showRoomList()
    fun showError()
    fun showNameError()
    fun closeScreen()
    fun clearNameField()
    fun setTitle(title: String)
    fun setName(name: String)
    fun showIcon(iconId: String)
    fun showSelectedIcon(currentIconId: String)
    fun showStateToMonitor(stateToMonitor: String)
    fun getSelectedMonitor(): CoroutineScope?
    fun showDevices(devices: MutableList<out CheckableModel>)
    fun setMaxSelection(max: Int)
    fun setAllSelected(allSelected: Boolean)
    fun showType(type: MonitorType)
    fun showSummary()
    fun showEmptyState()
    fun showLoading()
    fun hideContent()
    fun setLoadingVisible(isVisible: Boolean)
    fun showProgress()
    fun hideProgress()
}
