/*
 * Creates shutter dashboard tiles, handing each one the provider and icon repository this factory
 * was built with, so all tiles share them.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class ShutterGroupFactory(
    devicesCache: DeviceRegistry,
    private val shutterHelper: ShutterDeviceTypeProvider,
    private val iconRepository: IconRepository
) : DashboardTileFactory(devicesCache, shutterHelper) {

    /**
     * The device list is passed through unchanged, and the group reads it on each refresh.
     */
    override fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>
    ): DashboardTile =
        ShutterGroup(id, name, state, iconId, index, devices, shutterHelper, iconRepository)

    /**
     * A plain string, not the MonitorType enum value that the provider reports.
     */
    override val monitorType: String get() = "SHUTTER"
}
