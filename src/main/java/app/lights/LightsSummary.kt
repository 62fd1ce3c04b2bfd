package app.lights

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class LightsSummary(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<DeviceModel>>,
    private val lightsHelper: LightsHelper,
    iconRepository: IconRepository
) : DashboardTile(id, name, state, iconId, index, devices, lightsHelper, iconRepository) {

    @SuppressLint("StringFormatInvalid")
    override fun refresh() {
        // The summary is keyed on the tile's own state, so an "on" tile shows the on count and any
        // other state shows the off count.
        tileModel.subtitle.set(
            lightsHelper.summaryText(
                devices,
                state
            )
        )
        // The pair holds the total device count first and the helper's count second; the total
        // includes offline devices and ones with no value yet.
        tileModel.dimensions.value =
            Pair(
                first = devices.size,
                second = lightsHelper.countVisibleDevices(devices)
            )
    }
}
