/*
 * Dashboard tile that hands its constructor values to DashboardTile and, on each refresh, rebuilds
 * its subtitle and dimensions pair from the shared AirHumidityHelper.
 */
package airhumidity

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class AirHumidityGroup(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<DeviceModel>>,
    private val airAirHumidityHelper: AirHumidityHelper,
    iconRepository: IconRepository,
) : DashboardTile(
    id,
    name,
    state,
    iconId,
    index,
    devices,
    airAirHumidityHelper,
    iconRepository
) {
    override fun refresh() {
        tileModel.subtitle.set(airAirHumidityHelper.summaryText(devices, state))
        // devices.size counts every entry, including null or disconnected ones, whereas the total
        // inside summaryText counts only connected devices.
        val connected = devices.size
        val overall = airAirHumidityHelper.countVisibleDevices(devices)
        // The pair is passed as (total devices, value from countVisibleDevices), in that
        // order.
        tileModel.dimensions.setValue(Pair(connected, overall))
    }
}
