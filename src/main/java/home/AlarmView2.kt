/*
 * Display calls the alarm presenter makes on its screen, covering cameras, alarm details,
 * onboarding and navigation; every method returns Unit, so the presenter never reads state back
 * from the view.
 */
package home

import app.alarm.notification.AlarmNotification
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.mvp.MvpView

interface AlarmView2 : MvpView {

    fun showOnboarding(isFreemium: Boolean)

    fun setCameras(cameras: List<DeviceModel>)

    fun setFullScreen(isFullScreen: Boolean)

    fun hideAlarmDetails()

    fun showAlarmDetails(alarmDetails: AlarmNotification)

    fun setOfflineIndicatorVisible(isVisible: Boolean)

    fun setCameraList(cameras: List<DeviceModel>)

    fun openMessage(messageId: String)

    fun showHeatingDetails()
}
