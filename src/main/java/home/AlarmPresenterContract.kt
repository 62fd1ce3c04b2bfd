/*
 * Presenter operations that the alarm home view calls, on top of attaching an AlarmView2.
 */
package home

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable

interface AlarmPresenterContract : ViewAttachable<AlarmView2> {

    fun refreshAll()

    fun loadCameras()

    fun openLatestMessage()

    fun initializeView()

    fun onStartPresenter()

    fun onStopPresenter()

    fun dismissAlarm()
}
