/*
 * Creates AirHumidityGroup tiles for the monitor type string "AIR_HUMIDITY". The registry and
 * helper go to DashboardTileFactory. createTile gives every tile the same helper and icon
 * repository held by this factory, so all tiles it creates share them.
 */
package airhumidity

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class AirHumidityGroupFactory(
    devicesCache: DeviceRegistry,
    private val airHumidityHelper: AirHumidityHelper,
    private val iconRepository: IconRepository
) : DashboardTileFactory(devicesCache, airHumidityHelper) {

    override val monitorType: String get() {
        return "AIR_HUMIDITY"
    }

    override fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>
    ): DashboardTile {
        // Named arguments route airHumidityHelper into the tile's airAirHumidityHelper parameter,
        // which the tile also forwards to DashboardTile.
        return AirHumidityGroup(
            id = id,
            name = name,
            state = state,
            iconId = iconId,
            index = index,
            devices = devices,
            airAirHumidityHelper = airHumidityHelper,
            iconRepository = iconRepository
        )
    }
}
