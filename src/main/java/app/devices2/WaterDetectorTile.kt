package app.devices2

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class WaterDetectorTile(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: MutableList<MutableLiveData<DeviceModel>>,
    private val waterDetectorHelper: WaterDetectorHelper,
    iconRepository: IconRepository
) : DashboardTile(id, name, state, iconId, index, devices, waterDetectorHelper, iconRepository) {

    override fun refresh() {
        // The summary is computed first because getSummary also refreshes the humid flag that
        // selects the chip lists.
        tileModel.subtitle.set(waterDetectorHelper.summaryText(devices, state))
        // The pair holds the full device count first, then the helper's countVisibleDevices result.
        val counts = Pair(devices.size, waterDetectorHelper.countVisibleDevices(devices))
        tileModel.dimensions.value = counts
    }
}
