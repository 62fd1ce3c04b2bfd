/*
 * Dashboard tile for a group of shutters whose refresh takes its subtitle and its count pair from
 * the shared ShutterDeviceTypeProvider.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class ShutterGroup(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<DeviceModel>>,
    private val shutterHelper: ShutterDeviceTypeProvider,
    iconRepository: IconRepository
) : DashboardTile(id, name, state, iconId, index, devices, shutterHelper, iconRepository) {

    /**
     * Summary excludes offline devices; the count pair is (total, the helper's count).
     */
    override fun refresh() {
        // Passes the tile's own state as the chip, so the subtitle counts only devices in that
        // state.
        tileModel.subtitle.set(shutterHelper.summaryText(devices, state))
        // Includes offline devices and those whose LiveData holds no value yet.
        val total = devices.size
        val counted = shutterHelper.countVisibleDevices(devices)
        tileModel.dimensions.value = total to counted
    }
}
