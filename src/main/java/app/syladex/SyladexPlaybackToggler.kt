package app.syladex

import app.device.DeviceCopier
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import app.remote.scene.DeviceMapper2
import java.util.ArrayList

class SyladexPlaybackToggler(private val dataUtils: DeviceCopier) : DeviceMapper2 {

    // Returns a copy of a Syladex device with its playback control switched between play and pause
    override fun map(device: DeviceModel): DeviceModel? {
        // Non-Syladex devices give null rather than an unchanged copy.
        if (DeviceType.SYLADEX_DEVICE != device.type) {
            return null
        }
        // The copy is changed, so the caller's device is not modified.
        val home = dataUtils.copy(device) as Syladex
        val pauseControl = Syladex.PlaybackControl.PAUSE
        val currentControl = home.control
        // PAUSE becomes PLAY; any other control, including null, becomes PAUSE.
        val newControl = if (pauseControl == currentControl) {
            Syladex.PlaybackControl.PLAY
        } else {
            pauseControl
        }
        home.control = newControl
        // An enabled device has its items cleared and is disabled but kept visible.
        if (home.enabled) {
            home.setItems(ArrayList())
            home.setEnabled(false)
            home.visible = true
        }
        return home
    }
}
