/*
 * Supplies the shutter-specific texts, states and counts that ChipSupport needs for the shutter
 * monitor type, all drawn from string resources. A device's state comes from its connection and
 * level: offline first, then level 0 as closed, 100 as open and anything else as partially open.
 * chipText and summaryText share buildCountLabel, which counts devices matching the chosen chip
 * against a total that summaryText restricts to connected devices. Every device model handled here
 * is cast to ShutterDevice.
 */
package app.factory

import android.content.Context
import androidx.lifecycle.LiveData
import app.chart.scale.ScaleConfig
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.dashboard.DeviceItemFactory
import app.monitoring.ChipInfo
import app.monitoring.ChipSupport
import app.resources.DrawableIds
import app.resources.PluralIds
import app.resources.ResourceIds2
import shutter.ShutterDevice
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class ShutterDeviceTypeProvider(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider
) : ChipSupport(deviceMapper, monitorManager, context, preferencesProvider) {

    override fun noAttributeSelectedText(): String = context.getString(ResourceIds2.shutterTitle)
    override fun noAttributesAvailableText(): String = context.getString(ResourceIds2.shutterTitle)
    override val deviceType get() = MonitorType.SHUTTER
    override val isMultiSelectEnabled get() = false
    override fun selectStateText(): String = context.getString(ResourceIds2.shutterStateOpen)

    override val itemType: ChipInfo get() =
        ChipInfo(
            MonitorType.SHUTTER,
            context.getString(ResourceIds2.shutterTitle),
            context.getString(ResourceIds2.shutterSubtitle),
            DrawableIds.iconShutter
        )

    override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String =
        buildCountLabel(currentChip, devices, ignoreOffline = false)

    override fun summaryText(devices: List<LiveData<DeviceModel>>, state: String): String =
        buildCountLabel(state, devices, ignoreOffline = true)

    private fun buildCountLabel(
        currentChip: String,
        devices: List<LiveData<DeviceModel>>,
        ignoreOffline: Boolean
    ): String {
        val allLabel = context.getString(ResourceIds2.shutterChipAll)
        // The "All" chip skips state matching and gives a plural count of every device, e.g. 3
        // devices yield the devicesCount plural with quantity 3.
        if (currentChip == allLabel) {
            return context.resources.getQuantityString(PluralIds.devicesCount, devices.size, devices.size)
        }

        // With ignoreOffline, the denominator counts only connected devices, e.g. 2 of 5 online
        // gives "x of 2", except under the offline chip, which counts every device.
        val total = if (ignoreOffline && currentChip != context.getString(ResourceIds2.deviceStateOffline)) {
            devices.countConnected()
        } else {
            devices.size
        }

        val open = context.getString(ResourceIds2.shutterStateOpen)
        val partial = context.getString(ResourceIds2.shutterStatePartiallyOpen)
        val closed = context.getString(ResourceIds2.shutterStateClosed)
        val offline = context.getString(ResourceIds2.deviceStateOffline)

        // Devices whose current state matches the selected chip
        val matching = devices.count { liveData ->
            when (val d = liveData.value) {
                null -> false
                else -> {
                    // Precondition: every value must be a ShutterDevice, or this cast throws.
                    val d = d as ShutterDevice
                    // The chip is matched against localized strings, so an unknown chip matches
                    // nothing and the count is 0.
                    when (currentChip) {
                        open -> d.isFullyOpen()
                        partial -> d.isPartiallyOpen()
                        closed -> d.isClosed()
                        offline -> !d.isDeviceConnected()
                        else -> false
                    }
                }
            }
        }

        // E.g. 2 open shutters out of 4 gives chipDeviceCount formatted with 2, 4 and the open
        // label.
        return context.getString(ResourceIds2.chipDeviceCount, matching, total, currentChip)
    }

    override fun describeDevice(device: DeviceModel): String {
        val shutterDevice = device as ShutterDevice
        return when {
            // The level checks are exact: only 0 reads closed and only 100 reads open, so every
            // other level reads partially open.
            !shutterDevice.isDeviceConnected() -> context.getString(ResourceIds2.deviceStateOffline)
            shutterDevice.getLevel() == 0 -> context.getString(ResourceIds2.shutterStateClosed)
            shutterDevice.getLevel() == 100 -> context.getString(ResourceIds2.shutterStateOpen)
            else -> context.getString(ResourceIds2.shutterStatePartiallyOpen)
        }
    }

    /**
     * Returns the state's position in this list (offline 0, open 1, partial 2, closed 3), or -1
     * for any other text, including the "All" chip.
     */
    override fun getStateLabel(state: String): Int =
        listOf(
            context.getString(ResourceIds2.deviceStateOffline),
            context.getString(ResourceIds2.shutterStateOpen),
            context.getString(ResourceIds2.shutterStatePartiallyOpen),
            context.getString(ResourceIds2.shutterStateClosed)
        ).indexOf(state)

    /**
     * Only open and partially open become scale entries; closed and offline get none. The list is
     * rebuilt on each read.
     */
    override val capabilities: List<ScaleConfig> get() {
        val items = mutableListOf<ScaleConfig>()
        val open = context.getString(ResourceIds2.shutterStateOpen)
        val partial = context.getString(ResourceIds2.shutterStatePartiallyOpen)
        items += ScaleConfig(stateText(open), open)
        items += ScaleConfig(stateText(partial), partial)
        return items
    }

    /**
     * States are already display text, so they are returned unchanged.
     */
    override fun stateText(state: String): String = state

    /**
     * This is the chip order: All first, offline last.
     */
    override fun allStates(): List<String> = listOf(
        context.getString(ResourceIds2.shutterChipAll),
        context.getString(ResourceIds2.shutterStateOpen),
        context.getString(ResourceIds2.shutterStatePartiallyOpen),
        context.getString(ResourceIds2.shutterStateClosed),
        context.getString(ResourceIds2.deviceStateOffline)
    )

    override fun deviceTypes(): List<DeviceType> =
        listOf(DeviceType.SHUTTER_CONTROL, DeviceType.VENETIAN_BLIND)

    /**
     * A missing value counts as not connected.
     */
    private fun List<LiveData<DeviceModel>>.countConnected(): Int =
        count { it.value?.isDeviceConnected() == true }

    /**
     * Each state check requires a connection, so an offline device counts only under the offline
     * chip, never as open, partial or closed; open accepts any level of 100 or more.
     */
    private fun ShutterDevice.isFullyOpen(): Boolean =
        isDeviceConnected() && getLevel() >= 100

    private fun ShutterDevice.isPartiallyOpen(): Boolean =
        isDeviceConnected() && getLevel() > 0 && getLevel() < 100

    private fun ShutterDevice.isClosed(): Boolean =
        isDeviceConnected() && getLevel() == 0
}
