package app.remotecontrol

import androidx.lifecycle.MutableLiveData
import app.di.devices.DashboardTile
import de.meldalio.smarthome.android.data.remotecontrol.Device2
import de.meldalio.smarthomeb2c.commons.util.IconRepository

/**
 * A dashboard tile for plugs whose summary and counts come from the plugs helper.
 */
class PlugsItem(
    id: String,
    name: String,
    state: String,
    iconId: String,
    index: Int,
    devices: List<MutableLiveData<Device2>>,
    private val plugsHelper: PlugsHelper,
    iconRepository: IconRepository
) :
    DashboardTile(
        id,
        name,
        state,
        iconId,
        index,
        devices,
        plugsHelper,
        iconRepository
    ) {

    /**
     * The summary depends on this tile's state; counts pair the total device count, including
     * devices with no value, with the number switched on.
     */
    override fun refresh() {
        tileModel.subtitle.set(plugsHelper.summaryText(devices, state))
        tileModel.dimensions.value = Pair(
            devices.size,
            plugsHelper.countVisibleDevices(devices)
        )
    }
}
