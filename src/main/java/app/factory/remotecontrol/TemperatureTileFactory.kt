/*
 * Creates temperature dashboard tiles from the device registry. Every tile it builds receives the
 * same helper and icon repository instances that the factory was given.
 */
package app.factory.remotecontrol

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class TemperatureTileFactory(
    devicesCache: DeviceRegistry,
    private val temperatureHelper: TemperatureHelper,
    private val iconRepository: IconRepository
) : DashboardTileFactory(devicesCache, temperatureHelper) {

    override fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>
    ): DashboardTile {
        // All tiles share this one helper instance, which holds no per-tile state.
        return TemperatureTile(id, name, state, iconId, index, devices, temperatureHelper, iconRepository)
    }

    /**
     * This is the plain type key for the factory, separate from the helper's MonitorType enum.
     */
    override val monitorType: String get() {
        return "TEMPERATURE"
    }
}
