/*
 * Builds motion dashboard tiles. The base factory gets the device registry and the shared helper.
 * Each createTile call wraps the given devices in a MotionChip that reuses this factory's single
 * MotionHelper and IconRepository.
 */
package app.device.motion

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class MotionChipFactory(
    devicesCache: DeviceRegistry,
    private val motionHelper: MotionHelper,
    private val iconRepository: IconRepository,
) : DashboardTileFactory(devicesCache, motionHelper) {
    override fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>,
    ): DashboardTile {
        return MotionChip(id, name, state, iconId, index, devices, motionHelper, iconRepository)
    }

    /**
     * This value is fixed for every instance and is a plain string, unlike the helper's
     * deviceType, which is a MonitorType value.
     */
    override val monitorType: String = "MOTION"
}
