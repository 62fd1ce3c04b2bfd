/*
 * Adapts the shared monitor-selection behaviour to temperature sensors: it names the device and
 * monitor type it handles and turns a list of observed devices into summary text, chip subtitles
 * and value options. A device counts as having a reading only when its value string parses as a
 * number, and the summary, subtitle and state methods all build on that test. getSummaryText picks
 * the average, minimum or maximum reading by the keys "average", "min" and "max", the same keys
 * valueOptions offers and getStateLabel turns into labels.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.temperature

import android.content.Context
import androidx.lifecycle.LiveData
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthome.android.data.remotecontrol.SensorDevice
import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorManager
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorType
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionHelper
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionItem
import mapper.DeviceMapper
import options.StateOption
import java.util.Locale

class TemperatureHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceMapper,
    preferencesProvider: PreferencesProvider
) : MonitorSelectionHelper(
    deviceMapper = deviceMapper,
    monitorManager = monitorManager,
    context = context,
    preferencesProvider
) {

    override val deviceTypes: List<DeviceType>
        get() = listOf(DeviceType.TEMPERATURE)
    override val monitorType: MonitorType
        get() = MonitorType.TEMPERATURE
    override val title: String
        get() = context.getString(R.string.monitor_selection_temperature_title)
    override fun hasNoValue(device: RemoteDevice): Boolean {
        // The cast throws ClassCastException for any RemoteDevice that is not a SensorDevice.
        val sensorDevice = device as SensorDevice
        val isNumber = isNumeric(sensorDevice)
        return isNumber.not()
    }

    override fun getDeviceState(device: RemoteDevice): String {
        // A connected device whose value does not parse as a number, such as "n/a", is still shown
        // as not reachable.
        return if (device.isDeviceConnected && hasNoValue(device).not()) context.getString(R.string.chip_available)
        else context.getString(R.string.chip_notreachable)
    }

    /**
     * The key "average" is one of the state keys that getSummaryText and getStateLabel handle.
     */
    override val defaultChip: String
        get() = "average"
    override val label: String
        get() = context.getString(R.string.monitor_selection_temperature_title)

    private fun getTemperatureValues(
        devices: List<LiveData<RemoteDevice>>
    ): List<Double> {
        return devices.asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected && hasNoValue(it).not() }
            .map { it as SensorDevice }
            .mapNotNull { it.value }
            .mapNotNull { it.toDoubleOrNull() }
            .toList()
    }

    override fun getSummaryText(devices: List<LiveData<RemoteDevice>>, state: String): String {
        // An empty device list gets its own text, separate from a list in which every device is
        // offline.
        if (devices.isEmpty()) {
            return context.getString(R.string.monitor_no_devices)
        }

        val temperatures = getTemperatureValues(devices)
        // This return also keeps average, min and max from being taken over an empty list, where
        // average would be NaN.
        if (temperatures.isEmpty()) {
            return context.getString(R.string.monitor_state_offline)
        }

        val average = temperatures.average()
        // The list is non-empty here, so the 0.0 fallbacks are never reached.
        val min = temperatures.minOrNull() ?: 0.0
        val max = temperatures.maxOrNull() ?: 0.0
        var value = 0.0

        // An unknown state leaves value at 0.0 and the label empty, so with several readings the
        // text becomes " 0.0 °C".
        val label = when (state) {
            "average" -> {
                value = average
                context.getString(R.string.monitor_temperature_average_text)
            }

            "min" -> {
                value = min
                context.getString(R.string.monitor_temperature_text_min)
            }

            "max" -> {
                value = max
                context.getString(R.string.monitor_temperature_text_max)
            }

            else -> {
                ""
            }
        }

        // With one reading, average, min and max are equal, so the label is dropped: 21.46 becomes
        // "21.5 °C" in the default locale's decimal style, while readings 20 and 22 with "average"
        // give the average label followed by "21.0 °C".
        return if (temperatures.size == 1) {
            String.format(Locale.getDefault(), "%.1f °C", value)
        } else {
            String.format(Locale.getDefault(), "%s %.1f °C", label, value)
        }
    }

    override fun getStateLabel(state: String): String {
        return when (state) {
            "average" -> context.getString(R.string.monitor_temperature_state_average)
            "min" -> context.getString(R.string.monitor_temperature_state_min)
            "max" -> context.getString(R.string.monitor_temperature_state_max)
            else -> ""
        }
    }

    override fun getChipSubtitle(currentChip: String, devices: List<LiveData<RemoteDevice>>): String {
        val temperatures = getTemperatureValues(devices)
        val availableDevices = temperatures.size
        var offlineDevices = 0

        // Counts devices that are disconnected or report no numeric value
        for (device in devices) {
            val thisDevice = device.value ?: continue
            // This count includes connected devices with non-numeric values; devices whose
            // LiveData is still empty count as neither available nor offline.
            if ((thisDevice as SensorDevice).isDeviceConnected && isNumeric(thisDevice)) continue
            offlineDevices++
        }

        // currentChip is matched against localized label text from chips, not against a fixed key.
        return when (currentChip) {
            context.getString(R.string.chip_available) -> {
                context.resources.getQuantityString(
                    R.plurals.sub_available,
                    availableDevices,
                    availableDevices
                )
            }

            context.getString(R.string.chip_notreachable) -> {
                context.resources.getQuantityString(
                    R.plurals.sub_notreachable,
                    offlineDevices,
                    offlineDevices
                )
            }

            else -> {
                // The "all" chip and any other label land here; the count passed is every device,
                // while the average covers only readable ones: three devices with readings 20 and
                // 22 give count 3 and 21.0.
                val avgTemp = temperatures.average()
                // NaN means no device gave a number, so the offline count is shown instead.
                if (avgTemp.isNaN()) {
                    context.resources.getQuantityString(
                        R.plurals.sub_notreachable,
                        offlineDevices,
                        offlineDevices
                    )
                } else {
                    context.resources.getQuantityString(
                        R.plurals.sub_all_temp,
                        devices.size,
                        devices.size,
                        avgTemp
                    )
                }
            }
        }
    }

    /**
     * Returns 0 for not reachable, 1 for available and -1 for anything else, including the "all"
     * label, so this order differs from the chips list.
     */
    override fun indexOfChip(state: String): Int {
        val offlineString = context.getString(R.string.chip_notreachable)
        val onlineString = context.getString(R.string.chip_available)
        val mapOfChips = listOf(offlineString, onlineString)
        return mapOfChips.indexOf(state)
    }

    /**
     * The list is rebuilt on each access; each option pairs a display label with the key that
     * getSummaryText reads.
     */
    override val valueOptions: List<StateOption>
        get() {
            val list = ArrayList<StateOption>()
            list.add(StateOption(getStateLabel("average"), "average"))
            list.add(StateOption(getStateLabel("min"), "min"))
            list.add(StateOption(getStateLabel("max"), "max"))
            return list
        }

    /**
     * Returns the chip labels: all, available and not reachable.
     */
    override val chips: List<String>
        get() = listOf(
            context.getString(R.string.chip_all),
            context.getString(R.string.chip_available),
            context.getString(R.string.chip_notreachable),
        )

    /**
     * Returns the selection item for the temperature monitor type.
     */
    override val selectionItem: MonitorSelectionItem
        get() = MonitorSelectionItem(
            type = MonitorType.TEMPERATURE,
            title = context.getString(R.string.monitor_selection_temperature_title),
            description = context.getString(R.string.monitor_selection_temperature_description),
            iconResId = R.drawable.devices_heating_above_six
        )

    private fun isNumeric(device: SensorDevice): Boolean {
        return try {
            // toFloat throws NumberFormatException for text that is not a number, which marks the
            // device as having no value.
            device.value.toFloat()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

}
