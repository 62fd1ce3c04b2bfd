/*
 * Builds dashboard tiles for one monitor type and keeps each tile refreshed from device live data.
 * bindTile resolves the device ids, looks up live data for each one and hands them to the
 * subclass's createTile. It then attaches a forever-observer per live data that calls
 * tile.refresh(). tileObservers, keyed by monitor id, holds those registrations so that rebinding
 * the same id first detaches the earlier observers.
 */
package app.di.devices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.util.IconRepository
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import app.monitoring.ChipSupport
import app.device.item.ItemDevice

abstract class DashboardTileFactory(
    private val devicesCache: DeviceRegistry,
    private val monitorHelper: ChipSupport
) {
    abstract val monitorType: String

    private val tileObservers =
        mutableMapOf<String, List<Pair<MutableLiveData<DeviceModel>, Observer<DeviceModel>>>>()

    /**
     * Item devices count only when their inner device uid is in the helper's filtered set; every
     * other type is always visible.
     */
    private fun isVisibleDevice(device: DeviceModel): Boolean {
        if (device.type == DeviceType.ITEM_DEVICE) {
            return monitorHelper.filteredUuids.contains((device as ItemDevice).device.uid)
        }
        return true
    }

    fun hasVisibleDevices(): Boolean {
        return devicesCache.getDevicesByTypes(monitorHelper.deviceTypes())
            .any { isVisibleDevice(it) }
    }

    /**
     * Starts a new monitor object with an empty device id list; the title, label and state text
     * all come from the helper.
     */
    fun createMonitorObject(iconRepository: IconRepository): MonitorObject {
        return monitorHelper.createMonitorObject(
            mutableListOf<String>(),
            monitorHelper.itemType.title,
            iconRepository.getLabelFor(monitorHelper.deviceType),
            monitorHelper.selectStateText(),
            true
        )
    }

    fun bindTile(monitorObject: MonitorObject): DashboardTile? {
        // An object of another type yields null, and no observers are added or removed for it.
        if (monitorType != monitorObject.type) {
            return null
        }
        val id = monitorObject.id
        val name = monitorObject.name
        val state = monitorObject.state
        val iconId = monitorObject.iconId
        val index = monitorObject.index
        // With everything selected, the ids are recomputed from the registry on each bind, so
        // devices added since then are included; otherwise the object's stored list is used as is.
        val devices = if (monitorObject.isAllSelected) {
            devicesCache.getDevicesByTypes(monitorHelper.deviceTypes())
                .filter { isVisibleDevice(it) }
                .map { it.uuid }
        } else {
            monitorObject.devices
        }

        // Ids with no live data in the registry are dropped, so three ids with one unknown give
        // the tile two entries.
        val deviceLiveKeys =
            devices.mapNotNull { devicesCache.getDeviceLiveData(it) }
        val tile =
            createTile(id, name, state, iconId, index, deviceLiveKeys.toMutableList())

        // Each device's live data triggers a tile refresh, so the tile is registered only after it
        // has been created.
        // Observers from an earlier binding of the same monitor are removed first.
        tileObservers.remove(id)?.forEach { (liveData, observer) ->
            liveData.removeObserver(observer)
        }
        // observeForever is not tied to any lifecycle, so these observers stay attached until a
        // later bindTile with the same id removes them.
        tileObservers[id] = deviceLiveKeys.map { deviceKey ->
            val observer = Observer<DeviceModel> {
                tile.refresh()
            }
            deviceKey.observeForever(observer)
            deviceKey to observer
        }
        return tile
    }

    abstract fun createTile(
        id: String,
        name: String,
        state: String,
        iconId: String,
        index: Int,
        devices: List<MutableLiveData<DeviceModel>>
    ): DashboardTile
}
