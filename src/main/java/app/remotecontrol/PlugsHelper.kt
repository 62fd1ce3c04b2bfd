/*
 * Supplies the plug-specific texts, states and counts that ChipSupport uses for the plugs
 * dashboard tile and its filter chips. Devices arrive as LiveData. Each counting loop skips
 * entries with no current value and counts disconnected devices as offline. A connected device
 * counts as on only when it is a Plug reporting isOn. Chips are identified by localized strings,
 * so the chip given to chipText and getStateLabel is compared against those same strings, while
 * summaryText and stateText take the plain "on" or "off" value.
 */
package app.remotecontrol

import android.content.Context
import androidx.lifecycle.LiveData
import app.chart.scale.ScaleConfig
import app.dashboard.DeviceItemFactory
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.monitoring.ChipInfo
import app.monitoring.ChipSupport
import app.resources.ResourceIds
import app.resources.ResourceIds2
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Device2
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.Plug
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class PlugsHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider
) :
    ChipSupport(
        deviceMapper,
        monitorManager,
        context,
        preferencesProvider
    ) {
    /**
     * Any device that is not a Plug counts as off.
     */
    private fun isDeviceOn(device: Device2): Boolean {
        if (device !is Plug) {
            return false
        }

        return device.isOn
    }

    /**
     * Returns the label's position in offline, on, off order; for example, the on label gives 1,
     * and an unknown label gives -1.
     */
    override fun getStateLabel(state: String): Int {
        return listOf(
            context.getString(ResourceIds2.chipOffline),
            context.getString(ResourceIds2.chipOn),
            context.getString(ResourceIds2.chipOff)
        ).indexOf(state)
    }

    override val itemType: ChipInfo get() {
        return ChipInfo(
            MonitorType.PLUGS,
            context.getString(ResourceIds2.plugsTitle),
            context.getString(ResourceIds2.plugsDescription),
            ResourceIds.DrawableIds.plugsIcon
        )
    }

    /**
     * Offers exactly two choices, on then off, each labelled through stateText.
     */
    override val capabilities: List<ScaleConfig> get() {
        val choices = mutableListOf<ScaleConfig>()
        val onStateChoice = ScaleConfig(stateText("on"), "on")
        val offStateChoice = ScaleConfig(stateText("off"), "off")

        choices.add(onStateChoice)
        choices.add(offStateChoice)

        return choices
    }

    override fun noAttributeSelectedText(): String {
        return context.getString(ResourceIds2.plugsTitle)
    }

    /**
     * Returns the raw state value, not a localized label.
     */
    override fun selectStateText(): String {
        return "on"
    }

    override fun noAttributesAvailableText(): String {
        return context.getString(ResourceIds2.plugsTitle)
    }

    override fun describeDevice(device: DeviceModel): String {
        // Offline takes priority, so a disconnected plug never shows on or off.
        val plug = device as Plug

        if (!plug.isDeviceConnected) {
            return context.getString(ResourceIds2.chipOffline)
        }

        return if (plug.isOn) {
            context.getString(ResourceIds2.chipOn)
        } else {
            context.getString(ResourceIds2.chipOff)
        }
    }

    override fun deviceTypes(): List<DeviceType> {
        return listOf(DeviceType.PLUG)
    }

    /**
     * The all chip comes first, and this order differs from the list in getStateLabel.
     */
    override fun allStates(): List<String> {
        return listOf(
            context.getString(ResourceIds2.chipAll),
            context.getString(ResourceIds2.chipOn),
            context.getString(ResourceIds2.chipOff),
            context.getString(ResourceIds2.chipOffline)
        )
    }

    override fun summaryText(devices: List<LiveData<DeviceModel>>, state: String): String {
        if (devices.isEmpty()) {
            return context.getString(ResourceIds2.summaryNoDevices)
        }
        var disconnectedCount = 0
        var onCount = 0

        for (device in devices) {
            // A device with no current value is skipped here but still counts in devices.size.
            val device2 = device.value ?: continue
            if (!device2.isDeviceConnected) {
                disconnectedCount++
                continue
            }
            if (isDeviceOn(device2)) {
                onCount++
            }

        }

        // Devices with no value stay in the total; for example, with 4 devices, 1 disconnected, 1
        // without a value and 2 on, the total is 3, so "on" shows 2 of 3 and "off" shows 1 of 3.
        val totalDevices = devices.size - disconnectedCount
        return if (state == "on") {
            context.getString(
                ResourceIds2.summaryOnCount, onCount, totalDevices
            )
        } else {
            context.getString(
                ResourceIds2.summaryOffCount, totalDevices - onCount, totalDevices
            )
        }
    }

    override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String {
        var disconnectedCount = 0
        var onCount = 0

        for (device in devices) {
            val device2 = device.value ?: continue
            if (!device2.isDeviceConnected) {
                disconnectedCount++
                continue
            }
            if (isDeviceOn(device2)) {
                onCount++
            }

        }

        // As in summaryText, devices with no current value end up in the off count.
        var offCount = devices.size - disconnectedCount - onCount

        // Branches match the localized chip labels; any other label, including the all chip, shows
        // the full device count.
        return when (currentChip) {
            context.getString(ResourceIds2.chipOn) -> context.resources.getQuantityString(
                ResourceIds.PluralIds.onDevicesCount,
                onCount,
                onCount
            )

            context.getString(ResourceIds2.chipOff) -> context.resources.getQuantityString(
                ResourceIds.PluralIds.offDevicesCount,
                offCount,
                offCount
            )

            context.getString(ResourceIds2.chipOffline) -> context.resources.getQuantityString(
                ResourceIds.PluralIds.offlineDevicesCount,
                disconnectedCount,
                disconnectedCount
            )

            else -> context.resources.getQuantityString(
                ResourceIds.PluralIds.devicesCount,
                devices.size,
                devices.size
            )
        }
    }

    /**
     * Any value other than "on" maps to the off label.
     */
    override fun stateText(state: String): String {
        return if (state == "on") {
            context.getString(ResourceIds2.stateOn)
        } else {
            context.getString(ResourceIds2.stateOff)
        }
    }

    override val deviceType: MonitorType get() = MonitorType.PLUGS
}
