package home

import app.alarm.notification.AlarmNotification
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

class NoOpAlarmView : AlarmView2 {
    override fun showOnboarding(isFreemium: Boolean) {
        // No op
    }

    override fun setCameras(cameras: List<DeviceModel>) {
        // No op
    }

    override fun setFullScreen(isFullScreen: Boolean) {
        // No op
    }

    override fun hideAlarmDetails() {
        // No op
    }

    override fun showAlarmDetails(alarmDetails: AlarmNotification) {
        // No op
    }

    override fun setOfflineIndicatorVisible(isVisible: Boolean) {
        // No op
    }

    override fun setCameraList(cameras: List<DeviceModel>) {
        // No op
    }

    override fun openMessage(messageId: String) {
        // No op
    }

    override fun showHeatingDetails() {
        // No op
    }
}
