/*
 * Builds plugs dashboard tiles. It hands the device registry and PlugsHelper to
 * DashboardTileFactory, and createTile returns a PlugsItem that shares the same helper and icon
 * repository. Its monitorType is the string "PLUGS", the same name as MonitorType.PLUGS, which
 * PlugsHelper reports as its device type.
 */
package app.remotecontrol

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class PlugsItemFactory(
    devicesCache: DeviceRegistry,
    private val plugsHelper: PlugsHelper,
    private val iconRepository: IconRepository
) : DashboardTileFactory(devicesCache, plugsHelper) {

    override fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>,
    ): DashboardTile {
        return PlugsItem(id, name, state, iconId, index, devices, plugsHelper, iconRepository)

    }

    override val monitorType: String
        get() = "PLUGS"
}
