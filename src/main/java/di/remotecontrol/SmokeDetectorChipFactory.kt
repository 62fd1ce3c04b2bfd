/*
 * Builds SmokeDetectorChip tiles for the "SMOKE_DETECTOR" monitor type. Each tile receives the
 * device list it is given, plus the helper and icon repository the factory was constructed with,
 * so every tile from one factory shares those two objects.
 */
package di.remotecontrol

import androidx.lifecycle.MutableLiveData
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import app.di.devices.DashboardTile
import app.di.devices.DashboardTileFactory

class SmokeDetectorChipFactory(devicesCache: DeviceRegistry, smokeDetectorHelper: SmokeDetectorHelper, private val iconRepository: IconRepository) : DashboardTileFactory(devicesCache, smokeDetectorHelper) {
  /**
   * Kept as a property because a plain constructor parameter cannot be read inside createTile.
   */
  private val ops = smokeDetectorHelper
  override val monitorType: String = "SMOKE_DETECTOR"
  override fun createTile(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<DeviceModel>>
  ): DashboardTile = SmokeDetectorChip(id, name, state, iconId, index, devices, ops, iconRepository)
}
