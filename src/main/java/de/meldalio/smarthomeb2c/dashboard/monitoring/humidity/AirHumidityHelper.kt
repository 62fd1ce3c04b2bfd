/*
 * Supplies the air humidity monitor's titles, state options, chip labels, per-device labels and
 * summary lines for the dashboard monitor selection, through members that the base selection
 * helper declares. All counting goes through getAirHumiditySensors, which reads each LiveData's
 * current value, drops nulls and disconnected devices, and casts the rest to AirHumiditySensor.
 * Monitor states travel as the strings "stateDry", "stateComfort" and "stateMoldDanger", while
 * chips are identified by their localized label text. Beyond what is passed to the base class, the
 * helper keeps no state of its own.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.humidity

import android.content.Context
import androidx.lifecycle.LiveData
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor.AirHumidityState.COMFORT
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor.AirHumidityState.DRY
import de.meldalio.smarthome.android.data.remotecontrol.AirHumiditySensor.AirHumidityState.MOLD
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorManager
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorType
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionHelper
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionItem
import mapper.DeviceMapper
import java.util.Locale
import options.StateOption

class AirHumidityHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceMapper,
    preferencesProvider: PreferencesProvider
): MonitorSelectionHelper(deviceMapper, monitorManager, context, preferencesProvider) {

    // Connected devices among the given ones, as air humidity sensors
    private fun getAirHumiditySensors(devices: List<LiveData<RemoteDevice>>): Sequence<AirHumiditySensor> {
        // The cast throws if any connected entry is not an AirHumiditySensor. The sequence is
        // lazy, so each count walks the list again and sees the values current at that moment.
        return devices
            .asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected }
            .map { it as AirHumiditySensor }
    }
    override val monitorType: MonitorType
        get() = MonitorType.AIR_HUMIDITY
    override val deviceTypes: List<DeviceType>
        get() = listOf(DeviceType.AIR_HUMIDITY_SENSOR)
    /**
     * Matches the value of the comfort entry in getStateOptions.
     */
    override val defaultState: String
        get() = "stateComfort"
    override val isMultiSelect: Boolean
        get() = false

    override val title: String
        get() = context.getString(R.string.monitor_selection_humidity_title)

    override val displayName: String
        get() = context.getString(R.string.monitor_selection_humidity_title)

    override fun getSelectionItem(): MonitorSelectionItem {
        return MonitorSelectionItem(
            MonitorType.AIR_HUMIDITY,
            context.getString(R.string.monitor_selection_humidity_title),
            context.getString(R.string.monitor_selection_humidity_description),
            R.drawable.devices_air_humidity_wet_six
        )
    }

    /**
     * Connection is checked first, so a disconnected sensor shows the not-reachable chip whatever
     * its last state. Any state other than COMFORT or MOLD, DRY included, maps to the dry chip. A
     * non-sensor device makes the cast throw.
     */
    override fun getDeviceStateLabel(device: RemoteDevice): String {
        val airHumiditySensor = (device as AirHumiditySensor)
        val chipToReturn = if (!airHumiditySensor.isDeviceConnected) {
            R.string.chip_notreachable
        } else {
            when (airHumiditySensor.state) {
                COMFORT -> R.string.chip_humidity_comfort
                MOLD -> R.string.chip_humidity_mold
                else -> R.string.chip_dry
            }
        }
        return context.getString(chipToReturn)
    }

    /**
     * The options run dry, comfort, mold. "stateMoldDanger" has no branch of its own in
     * getStateLabel and falls into its else, giving the wet label.
     */
    override fun getStateOptions(): List<StateOption> {
        return buildList {
            add(
                StateOption(
                    label = getStateLabel("stateDry"),
                    value = "stateDry"
                )
            )
            add(
                StateOption(
                    label = getStateLabel("stateComfort"),
                    value = "stateComfort"
                )
            )
            add(
                StateOption(
                    label = getStateLabel("stateMoldDanger"),
                    value = "stateMoldDanger"
                )
            )
        }
    }

    /**
     * The order here is all, mold, dry, comfort, not reachable. indexOfChip uses a different list
     * without the all chip, so its indices do not line up with positions here.
     */
    override fun getChipLabels(): List<String> {
        val chips = listOf(
            context.getString(R.string.chip_all),
            context.getString(R.string.chip_humidity_mold),
            context.getString(R.string.chip_dry),
            context.getString(R.string.chip_humidity_comfort),
            context.getString(R.string.chip_notreachable)
        )
        return chips
    }

    /**
     * Chips are matched by equality with localized strings, so two chips with the same text would
     * resolve to the first matching branch. Any other text, the all chip included, counts every
     * list entry, null or disconnected ones too: 5 entries with 2 offline give the sub_all plural
     * for 5.
     */
    override fun getChipSummary(currentChip : String, devices: List<LiveData<RemoteDevice>>) : String {
        return if(currentChip == context.getString(R.string.chip_dry)) {
            val numIt = countDrySensors(devices)
            context.resources.getQuantityString(R.plurals.sub_available, numIt, numIt)
        } else if(currentChip == context.getString(R.string.chip_humidity_comfort)) {
            val numIt = countComfortSensors(devices)
            context.resources.getQuantityString(R.plurals.sub_available, numIt, numIt)
        } else if(currentChip == context.getString(R.string.chip_humidity_mold)) {
            val numIt = countMoldSensors(devices)
            context.resources.getQuantityString(R.plurals.sub_available, numIt, numIt)
        } else if(currentChip == context.getString(R.string.chip_notreachable)) {
            val numIt = countNotReachableDevices(devices)
            context.resources.getQuantityString(R.plurals.sub_notreachable, numIt, numIt)
        } else {
            val size = devices.size
            context.resources.getQuantityString(R.plurals.sub_all, size, size)
        }
    }

    /**
     * capitalize is deprecated, hence the suppression. It upper-cases only the first character,
     * and Locale.ROOT keeps the result free of device-specific casing rules.
     */
    @Suppress("DEPRECATION")
    override fun getStateLabel(state: String): String {
        val stateLabelRes = when (state) {
            "stateComfort" -> R.string.monitor_selection_humidity_state_comfort
            "stateDry" -> R.string.monitor_selection_humidity_state_dry
            else -> R.string.monitor_selection_humidity_state_wet
        }
       val label =  context.getString(stateLabelRes)
        return label.capitalize(Locale.ROOT)
    }

    /**
     * An empty list returns early, before any counting. Any unknown state is counted as mold.
     * Example: 4 entries, 3 connected, 2 of them comfort, with state "stateComfort" format as (2,
     * 3, comfort label). Unlike getStateLabel, the label here is not capitalized.
     */
    override fun getSummaryText(devices: List<LiveData<RemoteDevice>>, state: String): String {
        if (devices.isEmpty()) {
            return context.getString(R.string.monitor_no_devices)
        }

        // This state-to-count mapping must stay in step with the state-to-label mapping just
        // below.
        val numIt = when (state) {
            "stateDry" -> countDrySensors(devices)
            "stateComfort" -> countComfortSensors(devices)
            else -> countMoldSensors(devices)
        }

        val stateLabelRes = when (state) {
            "stateComfort" -> R.string.monitor_selection_humidity_state_comfort
            "stateDry" -> R.string.monitor_selection_humidity_state_dry
            else -> R.string.monitor_selection_humidity_state_wet
        }

        val numOnline = countOnlineDevices(devices)
        val stateLabel = context.getString(stateLabelRes)
        return context.getString(R.string.monitor_water_detected, numIt, numOnline, stateLabel)
    }

    private fun countComfortSensors(devices: List<LiveData<RemoteDevice>>): Int {
        return getAirHumiditySensors(devices).count { it.state == COMFORT }
    }

    private fun countDrySensors(devices: List<LiveData<RemoteDevice>>): Int {
        return getAirHumiditySensors(devices).count { it.state == DRY }
    }

    private fun countMoldSensors(devices: List<LiveData<RemoteDevice>>): Int {
        return getAirHumiditySensors(devices).count { it.state == MOLD }
    }

    /**
     * This count does no cast, so a connected device of any type is included. The same goes for
     * all the counts above, which cover only sensors.
     */
    private fun countOnlineDevices(devices: List<LiveData<RemoteDevice>>): Int {
        return devices
            .asSequence()
            .mapNotNull { it.value }
            .count { it.isDeviceConnected }
    }

    /**
     * Returns -1 for text that matches no chip, the all chip included. Not reachable is at index 0
     * here, while getChipLabels puts it last.
     */
    override fun indexOfChip(state: String): Int {
       return listOf(
            context.getString(R.string.chip_notreachable),
            context.getString(R.string.chip_humidity_mold),
            context.getString(R.string.chip_dry),
            context.getString(R.string.chip_humidity_comfort),
        ).indexOf(state)
    }
}
