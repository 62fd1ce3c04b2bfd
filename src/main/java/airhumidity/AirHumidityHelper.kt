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

    override fun getDeviceStateChipLabel(device: DeviceModel): String {
        // Throws ClassCastException if a non-AirHumiditySensor model is passed in.
        val airHumiditySensor = device as AirHumiditySensor
        // An offline sensor always shows the offline chip, whatever its last humidity state; a
        // connected sensor with a state other than DRY, COMFORT or MOLD shows the dry chip.
        val stateResId = if (!airHumiditySensor.isDeviceConnected) ResourceIds2.chipOffline else when (airHumiditySensor.state) {
            AirHumiditySensor.HumidityState.DRY -> ResourceIds2.chipDry
            AirHumiditySensor.HumidityState.COMFORT -> ResourceIds2.chipComfort
            AirHumiditySensor.HumidityState.MOLD -> ResourceIds2.chipMold

            else -> ResourceIds2.chipDry
        }
        return getContext().getString(stateResId)
    }

    override fun getStateLabel(state: String): String {
        // Any id other than the three known ones, including an empty string, falls back to the
        // mold label.
        val stateResId = when (state) {
            "stateComfort" -> ResourceIds2.labelComfort
            "stateDry" -> ResourceIds2.labelDry
            "stateMoldDanger" -> ResourceIds2.labelMold
            else -> ResourceIds2.labelMold
        }
        // Capitalized with Locale.ROOT so the first letter does not depend on the device locale.
        return getContext().getString(stateResId).capitalize(Locale.ROOT)
    }

    override fun getSummary(devices: List<LiveData<DeviceModel>>, state: String): String {
        if (devices.isEmpty()) {
            return getContext().getString(ResourceIds2.noDevices)
        }

        // Unlike getStateLabel, only two ids are matched here; every other id, including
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
        // The total counts only connected sensors, so with 3 devices of which 1 is offline and 2
        // are dry, "stateDry" yields 2 of 2, not 2 of 3.
        val totalDeviceCount = countConnected(devices)
        val stateLabel = getContext().getString(stateResId)
        return getContext().getString(ResourceIds2.summaryFormat, stateCount, totalDeviceCount, stateLabel)
    }

    /**
     * Chips are matched by their localized label text, not by id, so this only works when
     * currentChip was read from the same resources; an unmatched label falls to the plain device
     * count.
     */
    override fun getQuantityText(currentChip: String, devices: List<LiveData<DeviceModel>>): String =
        when (currentChip) {
            getContext().getString(ResourceIds2.chipDry) -> countDry(devices).let { thresholds ->
                getContext().resources.getQuantityString(
                    PluralIds.devicesInState,
                    thresholds,
                    thresholds
                )
            }

            getContext().getString(ResourceIds2.chipComfort) -> countComfort(devices).let { thresholds ->
                getContext().resources.getQuantityString(PluralIds.devicesInState, thresholds, thresholds)
            }

            getContext().getString(ResourceIds2.chipMold) -> countMold(devices).let { thresholds ->
                getContext().resources.getQuantityString(PluralIds.devicesInState, thresholds, thresholds)
            }

            getContext().getString(ResourceIds2.chipOffline) -> getOfflinePluralVariable(devices).let { pluralVar ->
                getContext().resources.getQuantityString(
                    PluralIds.offlineDevices,
                    pluralVar,
                    pluralVar
                )
            }

            else -> getContext().resources.getQuantityString(PluralIds.devices, devices.size, devices.size)
        }

    override fun isTogglable(): Boolean = false

    override fun getSensorType(): MonitorType {
        return MonitorType.AIR_HUMIDITY
    }

    private fun getConnectedDevices(devices: List<LiveData<DeviceModel>>): Sequence<AirHumiditySensor> {
        // LiveData without a value yet is skipped, so such devices count neither as connected nor
        // in any state.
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
     * Kept separate from getConnectedDevices so the total does not require the cast to
     * AirHumiditySensor.
     */
    private fun countConnected(devices: List<LiveData<DeviceModel>>): Int {
        val deviceSequence = devices.asSequence().mapNotNull { it.value }
        return deviceSequence.filter { it.isDeviceConnected }
            .count()
    }

    override fun getStateChips(): List<ScaleConfig> {
        return ArrayList<ScaleConfig>().apply {
            // The chip order here sets the scale order dry, comfort, mold; ids must match the
            // strings handled by getStateLabel and getSummary.
            add(ScaleConfig(label = getStateLabel("stateDry"), id = "stateDry"))
            add(ScaleConfig(label = getStateLabel("stateComfort"), id = "stateComfort"))
            add(ScaleConfig(label = getStateLabel("stateMoldDanger"), id = "stateMoldDanger"))
        }
    }

    override fun getDefaultState(): String {
        return "stateComfort"
    }

    override fun getName(): String {
        return getContext().getString(ResourceIds2.airHumidityTitle)
    }

    override fun getTitle(): String {
        return getContext().getString(ResourceIds2.airHumidityTitle)
    }

    /**
     * This list starts with the "all" chip and puts mold first, so its positions differ from
     * getStateIndex.
     */
    override fun getStateLabels(): List<String> {
        return listOf(
            getContext().getString(ResourceIds2.chipAll),
            getContext().getString(ResourceIds2.chipMold),
            getContext().getString(ResourceIds2.chipDry),
            getContext().getString(ResourceIds2.chipComfort),
            getContext().getString(ResourceIds2.chipOffline),
        )
    }

    /**
     * Returns -1 for any label not in this list, including the "all" chip; offline is index 0
     * here.
     */
    override fun getStateIndex(state: String): Int {
        return listOf(
            getContext().getString(ResourceIds2.chipOffline),
            getContext().getString(ResourceIds2.chipMold),
            getContext().getString(ResourceIds2.chipDry),
            getContext().getString(ResourceIds2.chipComfort),
        ).indexOf(state)
    }

    override fun getDeviceTypes(): List<DeviceType> {
        return listOf(DeviceType.AIR_HUMIDITY_SENSOR)
    }

    override fun getChipInfo(): ChipInfo {
        return ChipInfo(
            sensorType = MonitorType.AIR_HUMIDITY,
            sensorName = getContext().getString(ResourceIds2.airHumidityTitle),
            sensorDescription = getContext().getString(ResourceIds2.airHumidityDescription),
            chipIcon = DrawableIds.airHumidityIcon
        )
    }
}
