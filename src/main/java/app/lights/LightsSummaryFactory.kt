/*
 * Builds lights dashboard tiles. createTile wraps the given id, name, state, icon, position and
 * device list in a new LightsSummary. Every tile shares the factory's LightsHelper and
 * IconRepository, and that same helper is also handed to DashboardTileFactory along with the
 * device registry.
 */
package app.lights

import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import androidx.lifecycle.MutableLiveData
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class LightsSummaryFactory(
    devicesCache: DeviceRegistry,
    private val lightsHelper: LightsHelper,
    private val iconRepository: IconRepository
) : DashboardTileFactory(
    devicesCache,
    lightsHelper
) {
    override fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>
    ): DashboardTile {
        return LightsSummary(
            id,
            name,
            state,
            iconId,
            index,
            devices,
            lightsHelper,
            iconRepository
        )
    }

    /**
     * A plain string key, separate from the MonitorType.LIGHTS value that LightsHelper reports.
     */
    override val monitorType: String get() {
        return "LIGHTS"
    }
}
