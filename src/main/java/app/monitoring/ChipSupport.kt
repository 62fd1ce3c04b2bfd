/*
 * Turns the devices that MonitorManager reports into selectable rows and text for a monitoring
 * chip, with the device types, texts, states and MonitorType supplied by subclasses.
 * roomsWithDevices fetches devices for deviceTypes() and keeps rooms holding at least one
 * supported, allowed device. buildDeviceList walks those rooms in sorted order, emitting a header
 * and then one DeviceViewModel per device. Power consumption sensors get a formatted total
 * appended to their subtitle, both there and in createDeviceViewModel.
 */
package app.monitoring

import android.content.Context
import androidx.lifecycle.LiveData
import app.alarm.header.CheckableModel
import app.alarm.header.DeviceViewModel
import app.alarm.header.HeaderListItem
import app.chart.scale.ScaleConfig
import app.core.DeviceFilters
import app.device.item.ItemDevice
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.resources.StringIds
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorObject
import app.dashboard.DeviceItem
import app.dashboard.DeviceItemFactory
import app.dashboard.DeviceRow
import app.dashboard.ImageItem
import app.dashboard.ToggleItem
import java.text.NumberFormat
import java.util.Locale
import org.slf4j.Logger
import org.slf4j.LoggerFactory

abstract class ChipSupport(
    private val deviceMapper: DeviceItemFactory,
    private val monitorManager: Lazy<MonitorManager>,
    val context: Context,
    private val preferencesProvider: PreferencesProvider
) {
    open var devicesByRoom: Map<String, Map<String, List<DeviceRow>>> =
        mutableMapOf()

    /**
     * Recomputed on every read: it asks MonitorManager (resolved through the Lazy) and keeps a
     * room only if any of its devices passes both DeviceFilters.isSupported and isDeviceAllowed.
     * The room's full list is kept, so unsupported devices in a kept room still reach
     * addRoomDevices.
     */
    val roomsWithDevices: Map<String, List<DeviceModel>>
        get() {
            val temp: Map<String, List<DeviceModel>> =
                monitorManager.get().getDevicesByRoom(deviceTypes())
            val result: MutableMap<String, List<DeviceModel>> = mutableMapOf()
            for ((key, value) in temp) {
                if (value.any { DeviceFilters.isSupported(it) && isDeviceAllowed(it) }) {
                    result[key] = value
                }
            }
            return result

        }

    /**
     * Allowlist of uids for ITEM_DEVICE entries. With this empty default, isDeviceAllowed rejects
     * every ITEM_DEVICE, so a subclass must override it for any to show.
     */
    open val filteredUuids: List<String>
        get() = emptyList()

    /**
     * Only ITEM_DEVICE entries are checked, by the uid of their wrapped device; every other type
     * passes.
     */
    private fun isDeviceAllowed(dev: DeviceModel): Boolean {
        if (dev.type == DeviceType.ITEM_DEVICE) {
            val itemDeviceEntity = (dev as ItemDevice).device
            val filteredUuids = filteredUuids
            val uuid: String? = itemDeviceEntity.uid
            if (!filteredUuids.contains(uuid)) {
                return false
            }
        }
        return true
    }

    private val logger: Logger = LoggerFactory.getLogger(DeviceSelector::class.java)

    /**
     * Appends consumption to the subtitle the mapper already set. With subtitle "12" and total
     * 3.456 in an English default locale, the text becomes "12 <current unit> | 3.5 <total unit>
     * <total label>", and one fraction digit is forced, so 3 prints as 3.0. Non-sensors and a null
     * item are left untouched, and because it appends, a second call on the same item adds the
     * suffix again.
     */
    private fun applyPowerSubtitle(item: DeviceItem?, dev: DeviceModel) {
        if (dev is PowerConsumptionSensor && item != null) {
            val current = item.subtitle.get()
            val totalW = dev.total
            // Shown when the total consumption is missing or cannot be parsed
            var totalStr = "- -"
            try {
                if (totalW != null) {
                    val nf = NumberFormat.getInstance(Locale.getDefault())
                    nf.maximumFractionDigits = 1
                    nf.minimumFractionDigits = 1
                    totalStr = nf.format(totalW.toDouble())
                }
            } catch (e: Exception) {
                logger.debug("Failed to parse total power consumption value\n $e")
            }
            val newText = String.format(
                Locale.getDefault(),
                "%s %s | %s %s %s",
                current,
                context.getString(StringIds.current_power_unit),
                totalStr,
                context.getString(StringIds.total_power_unit),
                context.getString(StringIds.total_power_label)
            )
            item.setSubtitleText(newText)
        }
    }

    private fun addRoomHeader(room: String, outList: MutableList<CheckableModel>) {
        outList.add(HeaderListItem().apply { this.title = room; this.name = room })
    }

    private fun addRoomDevices(
        devicesByRoom: Map<String, List<DeviceModel>>,
        room: String,
        selectedDevices: Set<String>,
        allSelected: Boolean,
        outList: MutableList<CheckableModel>
    ) {
        val devices = devicesByRoom[room] ?: return
        devices.forEach { dev ->
            val isSelected =
                allSelected || (selectedDevices.isNotEmpty() && selectedDevices.contains(dev.uuid))
            val item = deviceMapper.createItem(dev)
            val selection = DeviceViewModel().apply {
                selected.set(isSelected)
                device = item
            }
            applyPowerSubtitle(selection.device, dev)
            // A device the mapper cannot turn into an item is dropped here; the power subtitle
            // call just before already tolerates the null.
            item?.let { outList.add(selection) }
        }
    }

    fun buildDeviceList(
        selectedDevices: Set<String>,
        allSelected: Boolean
    ): MutableList<CheckableModel> {
        val devicesList = mutableListOf<CheckableModel>()
        val devicesByRoom = roomsWithDevices
        // Rooms come out in natural String order, so "Bath" precedes "Kitchen", and each header is
        // directly followed by that room's devices.
        devicesByRoom.keys.sorted().forEach { room ->
            addRoomHeader(room = room, outList = devicesList)
            addRoomDevices(
                devicesByRoom = devicesByRoom,
                room = room,
                selectedDevices = selectedDevices,
                allSelected = allSelected,
                outList = devicesList
            )
        }
        return devicesList
    }

    abstract fun describeDevice(device: DeviceModel): String

    open fun isIgnoredDevice(device: DeviceModel): Boolean = false

    abstract fun deviceTypes(): List<DeviceType>

    abstract fun noAttributeSelectedText(): String

    abstract fun noAttributesAvailableText(): String

    abstract fun stateText(state: String): String

    abstract fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String

    abstract fun summaryText(devices: List<LiveData<DeviceModel>>, state: String): String

    abstract fun allStates(): List<String>

    abstract val capabilities: List<ScaleConfig>

    abstract fun getStateLabel(state: String): Int

    /**
     * Packs the selection into a MonitorObject tagged with this support's MonitorType name; the
     * empty string and -1 are passed positionally as given.
     */
    fun createMonitorObject(
        selectedDevices: List<String>,
        name: String,
        iconId: String,
        state: String,
        allSelected: Boolean
    ): MonitorObject {
        return MonitorObject(
            deviceType.name,
            name,
            iconId,
            state,
            "",
            selectedDevices,
            allSelected,
            -1,
        )
    }

    /**
     * Counts devices that are disconnected or flagged by isIgnoredDevice. LiveData without a value
     * are skipped, as are devices whose parentUuid is in the "excluded_devices" preference set.
     * Example: of three devices, one with a null value, one connected and not ignored, and one
     * disconnected, the result is 1.
     */
    open fun countVisibleDevices(devices: List<LiveData<DeviceModel>>): Int {
        val excluded = preferencesProvider.getStringSet(
            "excluded_devices", emptySet()
        )

        return devices.mapNotNull { it.value }
            .filterNot { excluded.contains(it.parentUuid) }
            .count { !it.isDeviceConnected || isIgnoredDevice(it) }
    }

    abstract val deviceType: MonitorType

    abstract fun selectStateText(): String

    abstract val itemType: ChipInfo

    open val isMultiSelectEnabled: Boolean
        get() = true

    open val stateNames: List<String>
        get() = allStates()

    /**
     * Returns null for a null device. On a DeviceRow whose device is still null, the mapper's item
     * is stored directly. If a device is already present, only its connection state and subtitle
     * are refreshed from a fresh item, and toggle or image items are unchecked. In both cases the
     * power suffix is appended afterwards.
     */
    fun createDeviceViewModel(device: DeviceModel?): DeviceRow? {
        device ?: return null
        return DeviceRow().apply {
            if (this.device == null) {
                deviceMapper.createItem(device).also { item -> this.device = item }
            } else {
                val previewDevice = deviceMapper.createItem(device)
                if (previewDevice != null) {
                    this.device?.connected?.set(previewDevice.connected.get())
                    this.device?.setSubtitleText(previewDevice.subtitle.get())
                    val selectableDevice = this.device
                    if (selectableDevice is ToggleItem) {
                        selectableDevice.updateChecked(false)
                    } else if (selectableDevice is ImageItem) {
                        selectableDevice.updateChecked(false)
                    }
                }
            }
            applyPowerSubtitle(this.device, device)
        }
    }
}
