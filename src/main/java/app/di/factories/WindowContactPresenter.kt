/*
 * Presenter contract: load the states for a monitor type, then select one of them by position.
 */
package app.di.factories

import app.di.devices.MonitorType
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable

interface WindowContactPresenter : ViewAttachable<WindowContactView> {
    fun loadStates(type : MonitorType)
    fun selectState(position: Int)
}
