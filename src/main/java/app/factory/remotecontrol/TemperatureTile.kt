/*
 * A dashboard tile for temperature sensors that, on refresh, rewrites its subtitle and
 * device-count pair using the shared helper.
 */
package app.factory.remotecontrol

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class TemperatureTile(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<DeviceModel>>,
    private val temperatureHelper: TemperatureHelper,
    iconRepository: IconRepository
) : DashboardTile(id, name, state, iconId, index, devices, temperatureHelper, iconRepository) {

    override fun refresh() {
        // The tile's current state is passed as the aggregate key, which summaryText matches
        // against "min", "max" and "average".
        val title = temperatureHelper.summaryText(this.devices, state)
        tileModel.subtitle.set(title)

        val numberOfDevices = devices.size
        val correctDevicesNumber = temperatureHelper.countVisibleDevices(devices)
        // The first element is the total number of entries; the second comes from the helper's
        // countVisibleDevices.
        tileModel.dimensions.value = Pair(numberOfDevices, correctDevicesNumber)
    }
}
