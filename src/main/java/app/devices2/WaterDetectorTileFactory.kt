package app.devices2

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class WaterDetectorTileFactory(
    devicesCache: DeviceRegistry,
    private val waterDetectorHelper: WaterDetectorHelper,
    private val iconRepository: IconRepository
) : DashboardTileFactory(devicesCache, waterDetectorHelper) {

    override fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: MutableList<MutableLiveData<DeviceModel>>
    ): DashboardTile {
        // Every tile shares the single helper and icon repository given to this factory, so the
        // helper's humid flag is shared across tiles as well.
        return WaterDetectorTile(id, name, state, iconId, index, devices, waterDetectorHelper, iconRepository)
    }

    override val monitorType: String get() {
        // This key must match the MonitorType.WATER_DETECTOR name that the helper reports as its
        // deviceType.
        return "WATER_DETECTOR"
    }
}
