/*
 * Wraps one dashboard monitor in a MonitorItem that the UI reads through tileModel or its alias
 * itemModel; the constructor fills that item once, and subclasses keep it current through
 * refresh().
 */
package app.di.devices

import androidx.lifecycle.MutableLiveData
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import app.monitoring.ChipSupport

abstract class DashboardTile(
    id: String,
    name: String,
    val state: String,
    private val iconId: String,
    private val index: Int,
    val devices: List<MutableLiveData<DeviceModel>>,
    private val helper: ChipSupport,
    private val iconRepository: IconRepository
) {
    val tileModel: MonitorItem = MonitorItem()

    var id: String = id
        private set

    var name: String = name
        private set

    val itemModel: MonitorItem
        get() = tileModel

    /**
     * Runs at construction, so the subtitle summary reflects only the device values present then;
     * later changes reach the item only through refresh().
     */
    init {
        tileModel.status = id
        tileModel.title.set(name)
        tileModel.position = index
        tileModel.subtitle.set(helper.summaryText(devices, state))
        tileModel.iconRes = iconRepository.getIconTint(iconId)
    }

    abstract fun refresh()
}
