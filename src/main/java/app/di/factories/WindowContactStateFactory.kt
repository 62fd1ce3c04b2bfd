/*
 * Creates window contact tiles, handing every tile the same helper and icon repository instances
 * the factory was built with, and names its monitor type with a fixed string.
 */
package app.di.factories

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class WindowContactStateFactory(
    devicesCache: DeviceRegistry,
    private val windowContactHelper: WindowContactHelper,
    private val iconRepository: IconRepository
) : DashboardTileFactory(
    devicesCache,  windowContactHelper
) {
    override fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>
    ): DashboardTile {
        return WindowContactState(
            id = id,
            name = name,
            state = state,
            iconId = iconId,
            index = index,
            devices = devices,
            windowContactHelper = windowContactHelper,
            iconRepository = iconRepository
        )
    }

    /**
     * Must match the name of MonitorType.WINDOW_CONTACTS that itemType uses.
     */
    override val monitorType: String get() {
        // This is a plain literal, so renaming the enum constant does not change it.
        return "WINDOW_CONTACTS"
    }
}
