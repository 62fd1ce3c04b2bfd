package di.remotecontrol

import androidx.lifecycle.MutableLiveData
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import app.di.devices.DashboardTile

class SmokeDetectorChip(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<DeviceModel>>, smokeDetectorHelper: SmokeDetectorHelper, iconRepository: IconRepository,
  ) : DashboardTile(id, name, state, iconId, index, devices, smokeDetectorHelper, iconRepository) {

  private val ops: SmokeDetectorHelper = smokeDetectorHelper

  /**
   * Both values are recomputed from devices on each refresh, so callers must refresh after
   * the device list or its values change.
   */
  override fun refresh() {
    tileModel.subtitle.set(ops.summaryText(devices, state))
    // The pair holds the number of devices in this state first, then the active count from the
    // helper.
    tileModel.dimensions.setValue(Pair(devices.size, ops.countVisibleDevices(devices)))
  }
}
