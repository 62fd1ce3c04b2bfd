/*
 * Dashboard tile for window contacts. On refresh it writes the helper's summary for the tile's
 * state into the subtitle and stores a pair of the total device count and the helper's visible
 * count.
 */
package app.di.factories

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class WindowContactState(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>,
    private val windowContactHelper : WindowContactHelper,
        iconRepository: IconRepository) :
    DashboardTile(id, name, state, iconId, index, devices, helper = windowContactHelper, iconRepository) {

    override fun refresh() {
        tileModel.subtitle.set(windowContactHelper.summaryText(devices,state))
        tileModel.dimensions.setValue(Pair(devices.size, windowContactHelper.countVisibleDevices(devices)))
    }
}
