/*
 * Energy dashboard tile: refresh takes its subtitle from the EnergyTile helper and publishes a
 * pair of the device-list size and the helper's visible-device count.
 */
package app.di9

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class EnergyTileItem(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<DeviceModel>>,
    private val energyHelper: EnergyTile,
    iconRepository: IconRepository
) : DashboardTile(id, name, state, iconId, index, devices, energyHelper, iconRepository) {

    override fun refresh() {
        // getMainText reruns updateTexts, so the subtitle reflects the devices' LiveData values at
        // the time of each refresh.
        tileModel.subtitle.set(energyHelper.getMainText(devices, state))
        val statusCount = devices.size
        val status = Pair(statusCount, energyHelper.countVisibleDevices(devices))
        tileModel.dimensions.value = status
    }
}
