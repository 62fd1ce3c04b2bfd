/*
 * Declares the monitor screen's presenter, attached to a MonitorView: lifecycle callbacks, save,
 * received config and chosen position, plus device actions inherited from DeviceActionListener.
 */
package app.monitors

import app.dashboard.DeviceActionListener
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable

interface MonitorPresenter: ViewAttachable<MonitorView>, DeviceActionListener {
    fun onStart()
    fun onStop()
    fun onDestroy()
    fun onSaveClicked()
    fun onConfigReceived(jsonConfig : String)
    fun onPositionSelected(position: Int)
}
