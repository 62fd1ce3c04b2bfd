/*
 * Declares the room setup presenter, attached to a RoomSetupView: lifecycle callbacks, handlers
 * for name, icon, monitored state, monitor and device choices, and save, delete and back actions.
 */
package app.monitors

import app.alarm.header.DeviceViewModel
import app.chart.scale.ScaleConfig
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable

interface RoomSetupPresenter: ViewAttachable<RoomSetupView> {
    fun onStart()
    fun onStop()
    fun onDestroy()
    fun onNameChanged(name: String)
    fun checkRoomName(name: String)
    fun onIconSelected(iconId: String)
    fun onStateSelected(state: ScaleConfig)
    fun onMonitorSelected(isNew: Boolean, monitorId: String, monitorType: String, index: Int)
    fun saveRoom(roomName: String)
    fun onDeleteClicked()
    fun onSaveClicked()
    fun onBackPressed()
    fun onDeviceChecked(deviceViewModel: DeviceViewModel)
}
