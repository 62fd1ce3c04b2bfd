package app.device.motion

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

/**
 * Motion chip showing a summary of the motion detectors.
 */
class MotionChip(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<DeviceModel>>,
    private val motionHelper: MotionHelper,
    iconRepository: IconRepository,
) : DashboardTile(id, name, state, iconId, index, devices, motionHelper, iconRepository) {

    /**
     * Recomputes both the summary text and the total/active pair from the current device list on
     * every refresh.
     */
    override fun refresh() {
        tileModel.subtitle.set(motionHelper.summaryText(devices, state))
        // The pair is total devices first, then the helper's count; the total includes offline
        // devices and those without a value.
        tileModel.dimensions.value = devices.size to motionHelper.countVisibleDevices(devices)
    }
}
