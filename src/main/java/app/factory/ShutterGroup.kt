package app.factory

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthomeb2c.commons.util.IconRepository

class ShutterGroup(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<RemoteDevice>>,
    private val shutterHelper: ShutterDeviceTypeProvider,
    iconRepository: IconRepository
) : DashboardTile(id, name, state, iconId, index, devices, shutterHelper, iconRepository) {

    /**
     * Summary excludes offline devices; the count pair is (total, connected), e.g. 4 tiles with 3
     * online gives (4, 3).
     */
    override fun refresh() {
        tileModel.summaryLiveData.j(shutterHelper.getSummaryIgnoringOffline(devices, chip))
        val total = devices.size
        val connected = shutterHelper.countConnectedDevices(devices)
        tileModel.countLiveData.o(total to connected)
    }
}
