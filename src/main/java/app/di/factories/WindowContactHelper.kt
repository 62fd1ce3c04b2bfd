/*
 * Produces the localized texts the dashboard shows for door and window contacts: each device's
 * state, the tile summary, the counts on filter chips and the lists of selectable states. Two
 * kinds of models are read: WINDOW_CONTACT models through isOpen, and ITEM_DEVICE models of type
 * "doorLock" or "doorSensor" through the generic state value, where "UNLOCKED" or "OPEN" means
 * open. A disconnected device is reported offline before its open state is checked. The internal
 * keys OPEN and CLOSED stay separate from shown labels, while chipText compares against localized
 * strings.
 */
package app.di.factories

import android.content.Context
import androidx.lifecycle.LiveData
import app.chart.scale.ScaleConfig
import app.command.DeviceKeys
import app.dashboard.DeviceItemFactory
import app.device.item.ItemDevice
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.monitoring.ChipInfo
import app.monitoring.ChipSupport
import app.resources.R
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.WindowContactState
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class WindowContactHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider
) : ChipSupport(deviceMapper, monitorManager, context, preferencesProvider) {

    /**
     * Callers must pass an ItemDevice, otherwise the cast throws ClassCastException. A connected
     * door device reads as open only for "UNLOCKED" or "OPEN"; any other value, null included,
     * reads as closed. Other item types are always shown as closed, with no connection check.
     */
    private fun deviceStateText(deviceModel: DeviceModel): String {
        val itemDevice = deviceModel as ItemDevice
        return when (itemDevice.device.type) {
            "doorLock", "doorSensor" -> {
                if (!itemDevice.isDeviceConnected()) {
                    context.getString(R.string.OFFLINE)
                } else {
                    val state =
                        itemDevice.device.getValue(DeviceKeys.genericDeviceStateKey)
                    if (state == "UNLOCKED" || state == "OPEN") {
                        context.getString(R.string.OPEN)
                    } else
                        context.getString(R.string.CLOSED)
                }
            }

            else -> {
                return context.getString(R.string.CLOSED)
            }
        }
    }

    private fun windowStateText(device: DeviceModel): String {
        // This cast targets the imported data-layer WindowContactState, not the tile class of the
        // same name in this package, because an explicit import takes priority over same-package
        // names.
        val windowContact = device as WindowContactState
        return if (!windowContact.isDeviceConnected()) {
            context.getString(R.string.OFFLINE)
        } else {
            if (windowContact.isOpen) context.getString(R.string.OPEN) else context.getString(R.string.CLOSED)
        }
    }

    /**
     * Returns the position of the given localized text in the order offline, open, closed, so the
     * OPEN label gives 1. Text outside the list, such as an internal key, gives -1.
     */
    override fun getStateLabel(state: String): Int {
        return listOf(
            context.getString(R.string.OFFLINE),
            context.getString(R.string.OPEN),
            context.getString(R.string.CLOSED)
        ).indexOf(state)
    }

    /**
     * Built anew on every read. Each internal key is paired with its label from stateText, so OPEN
     * shows R.string.OPEN and CLOSED shows R.string.CLOSED_STATE.
     */
    override val capabilities: List<ScaleConfig> get() {
        return mutableListOf(
            ScaleConfig(stateText(OPEN), OPEN),
            ScaleConfig(stateText(CLOSED), CLOSED))
    }

    override fun noAttributeSelectedText(): String {
        return context.getString(R.string.WINDOW_CONTACTS)
    }

    override fun selectStateText(): String {
        // Returns the internal key itself, not a localized label.
        return OPEN
    }

    override fun noAttributesAvailableText(): String {
        return context.getString(R.string.WINDOW_CONTACTS)
    }

    override fun describeDevice(device: DeviceModel): String {
        // Every type other than WINDOW_CONTACT goes to deviceStateText and is cast to ItemDevice
        // there.
        return if (device.type == DeviceType.WINDOW_CONTACT) windowStateText(device) else deviceStateText(
            device
        )
    }

    override fun deviceTypes(): List<DeviceType> {
        return listOf(DeviceType.WINDOW_CONTACT, DeviceType.ITEM_DEVICE)
    }

    override val itemType: ChipInfo get() {
        val label = context.getString(R.string.WINDOW_CONTACTS)
        val value = context.getString(R.string.WINDOW_CONTACTS_CHIP)
        val drawable = R.drawable.ic_filter_window
        return ChipInfo(MonitorType.WINDOW_CONTACTS, label, value, drawable)
    }

    /**
     * These are the same model names that the when branches in this class match literally.
     */
    fun getSupportedModels(): List<String?> {
        return listOf(
            "doorLock",
            "doorSensor"
        )
    }

    /**
     * Uses OPEN_FILTER, and must match the keys chipText compares against.
     */
    override fun allStates(): List<String> {
        return listOf(
            context.getString(R.string.ALL_LABEL),
            context.getString(R.string.OPEN_FILTER),
            context.getString(R.string.CLOSED),
            context.getString(R.string.OFFLINE)
        )
    }

    override fun summaryText(devices: List<LiveData<DeviceModel>>, state: String): String {
        // An empty list returns before any counting.
        if (devices.isEmpty()) return context.getString(R.string.NO_DEVICE_ADDED)

        var offlineCount = 0
        var openCount = 0
        // Every entry counts toward the total, including null values and item devices of other
        // models, so all of them end up in connected below.
        val totalCount = devices.size

        devices.forEach { deviceState ->
            val deviceModel = deviceState.value
            when (deviceModel?.type) {
                DeviceType.WINDOW_CONTACT -> {
                    val windowContact = deviceModel as WindowContactState
                    if (!windowContact.isDeviceConnected()) offlineCount++
                    else if (windowContact.isOpen) openCount++
                }
                DeviceType.ITEM_DEVICE -> {
                    val itemDevice = deviceModel as ItemDevice
                    when (itemDevice.device.type) {
                        "doorLock", "doorSensor" -> {
                            if (!itemDevice.isDeviceConnected()) offlineCount++
                            else {
                                val deviceState = itemDevice.device.getValue(DeviceKeys.genericDeviceStateKey)
                                // A connected door device with a null state counts as neither
                                // offline nor open.
                                if (deviceState == "UNLOCKED" || deviceState == "OPEN") openCount++
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

        // Example: five devices, one of them offline and two open, give connected 4. OPEN then
        // formats (2, 4), and any other state formats the remaining 4 - 2 = 2 of 4.
        val connected = totalCount - offlineCount

        return if (state == OPEN) {
            context.getString(R.string.WINDOW_CONTACT_STATUS, openCount, connected)
        } else {
            context.getString(R.string.WINDOW_CONTACT_REMAINING, connected - openCount, connected)
        }
    }

    override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String {
        var openCount = 0
        var closedCount = 0
        var offlineCount = 0

        // Unlike summaryText, connected devices are also split into open and closed here, so a
        // door device with a null state adds to no count.
        devices.forEach { deviceState ->
            val deviceModel = deviceState.value
            when (deviceModel?.type) {
                DeviceType.WINDOW_CONTACT -> {
                    val windowContact = deviceModel as WindowContactState
                    when {
                        !windowContact.isDeviceConnected() -> offlineCount++
                        windowContact.isOpen -> openCount++
                        else -> closedCount++
                    }
                }
                DeviceType.ITEM_DEVICE -> {
                    val itemDevice = deviceModel as ItemDevice
                    when (itemDevice.device.type) {
                        "doorLock", "doorSensor" -> {
                            when {
                                !itemDevice.isDeviceConnected() -> offlineCount++
                                else -> {
                                    val deviceState = itemDevice.device.getValue(DeviceKeys.genericDeviceStateKey)
                                    when (deviceState) {
                                        null -> {}
                                        "UNLOCKED", "OPEN" -> openCount++
                                        else -> closedCount++
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

        // Chip text is matched against localized strings, so labels must come from allStates.
        return when (currentChip) {
            // The branch values are evaluated strings compared in order, so if two resources
            // translate to the same text, the first match wins. getQuantityString picks the plural
            // form by the count and also passes the count as the format argument. Any other chip,
            // ALL_LABEL included, shows the total number of devices.
            context.getString(R.string.OPEN_FILTER) -> context.resources.getQuantityString(R.plurals.WINDOW_OPEN_STATE, openCount, openCount)
            context.getString(R.string.CLOSED) -> context.resources.getQuantityString(R.plurals.WINDOW_CLOSE_STATE, closedCount, closedCount)
            context.getString(R.string.OFFLINE) -> context.resources.getQuantityString(R.plurals.WINDOW_CONTACTS_OFFLINE, offlineCount, offlineCount)
            else -> context.resources.getQuantityString(R.plurals.WINDOW_CONTACTS_SUMMARY, devices.size, devices.size)
        }
    }

    /**
     * Same order as allStates, but with R.string.OPEN in the second position instead of
     * OPEN_FILTER.
     */
    override val stateNames: List<String> get() {
        return listOf(
            context.getString(R.string.ALL_LABEL),
            context.getString(R.string.OPEN),
            context.getString(R.string.CLOSED),
            context.getString(R.string.OFFLINE)
        )
    }


    override fun stateText(state: String): String {
        // Any key other than OPEN, unknown ones included, maps to the closed label.
        return if (state == OPEN) context.getString(R.string.OPEN) else context.getString(R.string.CLOSED_STATE)
    }

    override val deviceType: MonitorType get() {
        return MonitorType.WINDOW_CONTACTS
    }

    companion object {
        /**
         * Internal keys, not shown text; stateText turns them into labels.
         */
        const val OPEN = "open"
        const val CLOSED = "closed"
    }

}
