/*
 * Builds a checkable list of rooms and their visible devices and keeps the checked ones as the
 * stored "excluded_devices" parent-id set. Loading reads that set, groups each room's visible
 * devices by parent and checks entries whose parent is in it, placing each room header before its
 * entries. When the view model is cleared, checked entries are written back under the same key and
 * an ExcludedDevicesChangedEvent is posted on the bus.
 */
package app.devices.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.alarm.header.CheckableItemViewModel
import app.alarm.header.CheckableModel
import app.alarm.header.DeviceViewModel
import app.alarm.header.HeaderListItem
import app.core.DeviceFilters
import app.dashboard.DeviceItem
import app.dashboard.DeviceItemFactory
import app.events.ExcludedDevicesChangedEvent
import com.squareup.otto.Bus
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DeviceListViewModel(
    private val devicesCache: DeviceRegistry,
    private val deviceModelCommonsMapper: DeviceItemFactory,
    private val preferencesProvider: PreferencesProvider,
    private val bus: Bus
) : ViewModel() {
    /**
     * Flat list in display order, replaced as a whole on every load.
     */
    var items : List<CheckableModel> = ArrayList()
        private set
    /**
     * True when the last load matched at least one stored parent id to a visible device group.
     */
    var anyExcluded = MutableLiveData<Boolean>()
        private set

    init {
        loadItems()
    }

    private fun loadItems() {
        val excludedParentIds = preferencesProvider.getStringSet("excluded_devices", emptySet())
        val newItems = mutableListOf<CheckableModel>()

        val rooms = devicesCache.getAllScenes()
        // Sorted in place by name, so getAllScenes must return a mutable list.
        if (rooms.size > 1) rooms.sortWith(compareBy { it.name })

        //this is used to remember whether there are any excluded devices at all
        var anyDeviceExcluded = false

        rooms.forEach { room->

            val originalDevices = devicesCache.getDevicesByRoom(room.uuid)

            val allDevices = originalDevices.filter(DeviceFilters::isVisible)

            // groupBy keeps parents in the order their first device appears; devices sharing a
            // parentUuid become one entry.
            val allDevicesGrouped: Map<String, List<DeviceModel>> =
                allDevices.groupBy { it.parentUuid }

            val roomModel = HeaderListItem()
            // A room without visible devices gets no header.
            if (allDevicesGrouped.isNotEmpty()) {
                roomModel.name = room.name
                roomModel.checked.set(false)
                newItems.add(roomModel)
            }

            allDevicesGrouped.keys.forEach { parentId ->
                val group = allDevicesGrouped[parentId]
                if (group != null) {
                    // A lone device becomes a DeviceViewModel; two or more devices under one
                    // parent become a CheckableItemViewModel keyed by the parent id and named
                    // after the first device.
                    val checkableItem: CheckableModel =
                        if (group.size == 1) {
                            val deviceItemViewModel = DeviceViewModel()
                            deviceItemViewModel.device = deviceModelCommonsMapper.createForFavorite(group[0])
                            deviceItemViewModel
                        } else {
                            val item = CheckableItemViewModel()
                            val deviceModels = ArrayList<DeviceItem?>()

                            item.id = group[0].parentUuid
                            item.name = group[0].name

                            for (deviceModel in group) {
                                val deviceModelModel: DeviceItem? = deviceModelCommonsMapper.createForFavorite(deviceModel)
                                // Devices the mapper cannot convert are logged and skipped, so the
                                // entry may list fewer devices than the group has.
                                if (deviceModelModel != null) {
                                    deviceModels.add(deviceModelModel)
                                } else {
                                    logger.error("Device model commons mapper failed for all logic devices")
                                    logger.error("Device that couldn't be mapped is of type {}", deviceModel.type)
                                }
                            }

                            item.devices = deviceModels
                            item
                        }

                    // Example: a room with parents A and B, where only A is stored, ends up with
                    // its header and A checked and B unchecked.
                    if (excludedParentIds.contains(group[0].parentUuid)) {
                        checkableItem.checked.set(true)
                        roomModel.checked.set(true)
                        anyDeviceExcluded = true
                    }

                    newItems.add(checkableItem)
                }
            }
        }
        // postValue delivers later on the main thread, so observers do not see the value during
        // this call.
        anyExcluded.postValue(anyDeviceExcluded)
        items = newItems
    }


    private fun saveExcludedDevices() {
        // Only checked CheckableItemViewModel and DeviceViewModel entries add an id; the set drops
        // duplicates.
        val parentIds = LinkedHashSet<String>()

        val checkedItems: MutableList<CheckableModel> = ArrayList<CheckableModel>()
        for (item in items) {
            if (item.checked.get()) {
                checkedItems.add(item)
            }
        }
        for (item in checkedItems) {
            if (item is CheckableItemViewModel) {
                parentIds.add(item.id)
            } else if (item is DeviceViewModel) {
                parentIds.add(item.device.parentUuid)
            }
        }
        // The whole key is overwritten, so unchecking everything stores an empty set.
        preferencesProvider.remove("excluded_devices")
        preferencesProvider.putStringSet("excluded_devices", parentIds)
    }

    fun getVisibleItems(): List<CheckableModel> {
        // Reloading rebuilds items from the stored set, dropping checks changed since the last
        // save; the result is the excluded entries plus their room headers.
        loadItems()
        val list = ArrayList<CheckableModel>()
        for (item in items) {
            if (item.checked.get()) {
                list.add(item)
            }
        }

        return list
    }

    /**
     * Only the stored set changes; items and anyExcluded stay as they are until the next load.
     */
    fun includeParent(parentId: String) {
        val excludedIds = preferencesProvider.getStringSet("excluded_devices", emptySet())
        excludedIds.remove(parentId)
        preferencesProvider.remove("excluded_devices")
        preferencesProvider.putStringSet("excluded_devices", excludedIds)
    }


    override fun onCleared() {
        // Saving first means the stored set is already updated when the event is posted.
        saveExcludedDevices()
        bus.post(ExcludedDevicesChangedEvent())

        super.onCleared()
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(DeviceListViewModel::class.java)
    }
}
