/*
 * Supplies humidity-specific text, counts and chip lists for ChipSupport by reading
 * AirHumiditySensor states out of lists of LiveData devices. Chip text, chip matching in chipText
 * and the chip lists all work on localized resource strings. State ids such as "stateDry" link
 * capabilities, stateText, summaryText and selectStateText. Counts come from getConnectedDevices
 * or countConnected.
 */
package airhumidity

import android.content.Context
import androidx.lifecycle.LiveData
import app.chart.scale.ScaleConfig
import app.dashboard.DeviceItemFactory
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.monitoring.ChipInfo
import app.monitoring.ChipSupport
import app.resources.DrawableIds
import app.resources.PluralIds
import app.resources.ResourceIds2
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import java.util.Locale

class AirHumidityHelper(
    context: Context,
    monitorManager: dagger.Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider,
) : ChipSupport(
    deviceMapper,
    monitorManager,
    context,
    preferencesProvider
) {

    override fun describeDevice(device: DeviceModel): String {
        // The cast throws for any DeviceModel that is not an AirHumiditySensor. A disconnected
        // sensor is shown as offline whatever its state, and any state other than the three named
        // ones falls back to the dry chip.
        val airHumiditySensor = device as AirHumiditySensor
        val stateResId = if (!airHumiditySensor.isDeviceConnected) ResourceIds2.chipOffline else when (airHumiditySensor.state) {
            AirHumiditySensor.HumidityState.DRY -> ResourceIds2.chipDry
            AirHumiditySensor.HumidityState.COMFORT -> ResourceIds2.chipComfort
            AirHumiditySensor.HumidityState.MOLD -> ResourceIds2.chipMold

            else -> ResourceIds2.chipDry
        }
        return context.getString(stateResId)
    }

    override fun stateText(state: String): String {
        // Any id not listed here yields the mold label.
        val stateResId = when (state) {
            "stateComfort" -> ResourceIds2.labelComfort
            "stateDry" -> ResourceIds2.labelDry
            "stateMoldDanger" -> ResourceIds2.labelMold
            else -> ResourceIds2.labelMold
        }
        // capitalize with Locale.ROOT upper-cases only the first character, so a label "comfort"
        // becomes "Comfort" regardless of the device locale.
        return context.getString(stateResId).capitalize(Locale.ROOT)
    }

    override fun summaryText(devices: List<LiveData<DeviceModel>>, state: String): String {
        // Only a list with no entries gets this text. A list whose entries are all null or
        // disconnected still reaches the format below with zero counts.
        if (devices.isEmpty()) {
            return context.getString(ResourceIds2.noDevices)
        }

        // Unlike stateText, only two ids are matched here; every other id, including
        // "stateMoldDanger", is counted and labelled as mold.
        val stateResId = when (state) {
            "stateComfort" -> ResourceIds2.labelComfort
            "stateDry" -> ResourceIds2.labelDry
            else -> ResourceIds2.labelMold
        }
        val stateCount = when (state) {
            "stateDry" -> countDry(devices)
            "stateComfort" -> countComfort(devices)
            else -> countMold(devices)
        }
        // For example, five entries with two connected, one of them dry, and state "stateDry"
        // format with 1, 2 and the dry label.
        val totalDeviceCount = countConnected(devices)
        val stateLabel = context.getString(stateResId)
        return context.getString(ResourceIds2.summaryFormat, stateCount, totalDeviceCount, stateLabel)
    }

    override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String =
        when (currentChip) {
            // currentChip is compared with localized chip strings, not state ids. Each state
            // branch counts connected sensors in that state and uses the count both to pick the
            // plural form and as its argument.
            context.getString(ResourceIds2.chipDry) -> countDry(devices).let { thresholds ->
                context.resources.getQuantityString(
                    PluralIds.devicesInState,
                    thresholds,
                    thresholds
                )
            }

            context.getString(ResourceIds2.chipComfort) -> countComfort(devices).let { thresholds ->
                context.resources.getQuantityString(PluralIds.devicesInState, thresholds, thresholds)
            }

            context.getString(ResourceIds2.chipMold) -> countMold(devices).let { thresholds ->
                context.resources.getQuantityString(PluralIds.devicesInState, thresholds, thresholds)
            }

            // The offline count comes from the inherited countVisibleDevices. Any chip not matched
            // above, such as the "all" chip, counts every entry, including null and disconnected
            // ones.
            context.getString(ResourceIds2.chipOffline) -> countVisibleDevices(devices).let { pluralVar ->
                context.resources.getQuantityString(
                    PluralIds.offlineDevices,
                    pluralVar,
                    pluralVar
                )
            }

            else -> context.resources.getQuantityString(PluralIds.devices, devices.size, devices.size)
        }

    override val isMultiSelectEnabled: Boolean get() = false

    override val deviceType: MonitorType get() {
        return MonitorType.AIR_HUMIDITY
    }

    /**
     * Drops entries whose LiveData holds null and keeps connected devices, so a connected device
     * of another model type makes the cast throw. The lazy sequence is rebuilt on each call, so
     * each counter walks the list again.
     */
    private fun getConnectedDevices(devices: List<LiveData<DeviceModel>>): Sequence<AirHumiditySensor> {
        val deviceSequence = devices.asSequence().mapNotNull { it.value }
        return deviceSequence.filter { it.isDeviceConnected }
            .map { it as AirHumiditySensor }
    }

    private fun countDry(devices: List<LiveData<DeviceModel>>): Int {
        return getConnectedDevices(devices).count { it.state == AirHumiditySensor.HumidityState.DRY }
    }

    private fun countComfort(devices: List<LiveData<DeviceModel>>): Int {
        return getConnectedDevices(devices).count { it.state == AirHumiditySensor.HumidityState.COMFORT }
    }

    private fun countMold(devices: List<LiveData<DeviceModel>>): Int {
        return getConnectedDevices(devices).count { it.state == AirHumiditySensor.HumidityState.MOLD }
    }

    /**
     * Uses the same filter as getConnectedDevices but has no cast, so it counts connected devices
     * of any model type.
     */
    private fun countConnected(devices: List<LiveData<DeviceModel>>): Int {
        val deviceSequence = devices.asSequence().mapNotNull { it.value }
        return deviceSequence.filter { it.isDeviceConnected }
            .count()
    }

    /**
     * A new list, with its labels looked up again, is built on every read.
     */
    override val capabilities: List<ScaleConfig> get() {
        return ArrayList<ScaleConfig>().apply {
            // The chip order here sets the scale order dry, comfort, mold; ids must match the
            // strings handled by stateText and summaryText.
            add(ScaleConfig(stateText("stateDry"), "stateDry"))
            add(ScaleConfig(stateText("stateComfort"), "stateComfort"))
            add(ScaleConfig(stateText("stateMoldDanger"), "stateMoldDanger"))
        }
    }

    /**
     * Returns one of the capabilities ids rather than display text.
     */
    override fun selectStateText(): String {
        return "stateComfort"
    }

    override fun noAttributeSelectedText(): String {
        return context.getString(ResourceIds2.airHumidityTitle)
    }

    override fun noAttributesAvailableText(): String {
        return context.getString(ResourceIds2.airHumidityTitle)
    }

    /**
     * This list starts with the "all" chip and puts mold first, so its positions differ from
     * getStateLabel.
     */
    override fun allStates(): List<String> {
        return listOf(
            context.getString(ResourceIds2.chipAll),
            context.getString(ResourceIds2.chipMold),
            context.getString(ResourceIds2.chipDry),
            context.getString(ResourceIds2.chipComfort),
            context.getString(ResourceIds2.chipOffline),
        )
    }

    /**
     * Returns the position from indexOf, or -1 when absent. Mold, dry and comfort get 1, 2 and 3,
     * as in allStates, while offline gets 0 here and 4 there, and the "all" chip gives -1.
     */
    override fun getStateLabel(state: String): Int {
        return listOf(
            context.getString(ResourceIds2.chipOffline),
            context.getString(ResourceIds2.chipMold),
            context.getString(ResourceIds2.chipDry),
            context.getString(ResourceIds2.chipComfort),
        ).indexOf(state)
    }

    override fun deviceTypes(): List<DeviceType> {
        return listOf(DeviceType.AIR_HUMIDITY_SENSOR)
    }

    override val itemType: ChipInfo get() {
        return ChipInfo(
            type = MonitorType.AIR_HUMIDITY,
            title = context.getString(ResourceIds2.airHumidityTitle),
            subtitle = context.getString(ResourceIds2.airHumidityDescription),
            icon = DrawableIds.airHumidityIcon
        )
    }
}
