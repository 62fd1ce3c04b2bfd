/*
 * Builds energy dashboard tiles. Each createTile call returns an EnergyTileItem that gets the same
 * EnergyTile helper and icon repository given to this factory, so every tile reads and overwrites
 * the one helper's stored sums and texts. monitorType identifies this factory by the string key
 * "ENERGY".
 */
package app.di9

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class EnergyTileProvider(
    devicesCache: DeviceRegistry,
    private val energyHelper: EnergyTile,
    private val iconRepository: IconRepository,
) : DashboardTileFactory(devicesCache, energyHelper) {

    override fun createTile(id: String,
                            name: String,
                            state: String,
                            iconId: String,
                            index: Int,
                            devices: List<MutableLiveData<DeviceModel>>
    ) : DashboardTile {
        return EnergyTileItem(id, name, state, iconId, index, devices, energyHelper, iconRepository)
    }

    override val monitorType: String get() {
        return "ENERGY"
    }
}
