/*
 * Supplies the temperature monitor's chip metadata, state labels and the text shown on dashboard
 * tiles and chips. Devices arrive as LiveData; only set values from connected sensors whose value
 * parses as a number feed the temperature figures. Each device model is cast to TemperatureSensor,
 * so the lists handed in are expected to hold only temperature sensors. Summaries and chip counts
 * are recomputed from the current LiveData values on every call, so nothing is cached between
 * calls.
 */
package app.factory.remotecontrol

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
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.TemperatureSensor
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import java.util.Locale

class TemperatureHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider
) : ChipSupport(deviceMapper, monitorManager, context, preferencesProvider) {
    override val deviceType: MonitorType
        get() = MonitorType.TEMPERATURE
    
    override val itemType: ChipInfo
        get() = ChipInfo(
            type = MonitorType.TEMPERATURE,
            title = context.getString(ResourceIds2.temperatureTitle),
            subtitle = context.getString(ResourceIds2.temperatureDescription),
            icon = DrawableIds.temperatureIcon
        )

    /**
     * Returns the position of state in [unavailable text, available text]: 0 for the unavailable
     * label, 1 for the available label, and -1 for anything else, including the "all" chip text.
     */
    override fun getStateLabel(state: String): Int {
        return listOf(
            context.getString(ResourceIds2.chipUnavailable),
            context.getString(ResourceIds2.chipAvailable)
        ).indexOf(state)
    }

    // A sensor is ignored when its value is not a number
    override fun isIgnoredDevice(device: DeviceModel): Boolean {
        // Callers must pass a TemperatureSensor; any other model fails this cast with
        // ClassCastException.
        val tempSensor = device as TemperatureSensor
        return !isNumericValue(tempSensor)
    }

    override fun describeDevice(device: DeviceModel): String {
        // Both conditions are required, so an offline sensor with a numeric reading is still
        // described as unavailable.
        return if (device.isDeviceConnected() && !isIgnoredDevice(device)) {
            context.getString(ResourceIds2.chipAvailable)
        } else context.getString(ResourceIds2.chipUnavailable)
    }

    private fun isNumericValue(device: TemperatureSensor): Boolean {
        return try {
            // Only the parse outcome matters and the parsed number is discarded; for example
            // "21.5" gives true and "n/a" gives false.
            device.value.toFloat()
            true
        } catch (e: NumberFormatException) {
            false
        }
    }

    // Temperatures of connected sensors whose value is a number
    private fun collectTemperatures(devices: List<LiveData<DeviceModel>>): List<Double> {
        // Example: entries holding a connected sensor with "20.0", a connected sensor with "abc"
        // and a null value yield [20.0].
        return devices
            .asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected() && !isIgnoredDevice(it) }
            .map { it as TemperatureSensor }
            .mapNotNull { it.value }
            .mapNotNull { it.toDoubleOrNull() }
            .toList()
    }

    override fun noAttributeSelectedText(): String = context.getString(ResourceIds2.temperatureTitle)

    override fun noAttributesAvailableText(): String = context.getString(ResourceIds2.temperatureTitle)

    override fun summaryText(devices: List<LiveData<DeviceModel>>, state: String): String {
        // Checked before collecting, so an empty list reports "no devices" rather than "no
        // values".
        if (devices.isEmpty()) return context.getString(ResourceIds2.noDevicesMessage)
        
        val temperatures = collectTemperatures(devices)
        if (temperatures.isEmpty()) return context.getString(ResourceIds2.noValuesMessage)
        
        // For readings [18.0, 22.0, 23.0], min gives 18.0, max gives 23.0 and average gives 21.0;
        // an unknown state gives 0.0 with an empty prefix. The list is non-empty here, so the 0.0
        // fallbacks after minOrNull and maxOrNull are not reached.
        val (value, prefix) = when (state) {
            "min" -> (temperatures.minOrNull() ?: 0.0) to context.getString(ResourceIds2.minPrefix)
            "max" -> (temperatures.maxOrNull() ?: 0.0) to context.getString(ResourceIds2.maxPrefix)
            "average" -> temperatures.average() to context.getString(ResourceIds2.averagePrefix)
            else -> 0.0 to ""
        }
        
        // A single reading drops the prefix, since min, max and average are all equal. The value
        // has one decimal in the default locale, so 21.0 prints as "21.0 °C" or "21,0 °C".
        return if (temperatures.size == 1) {
            String.format(Locale.getDefault(), "%.1f °C", value)
        } else {
            String.format(Locale.getDefault(), "%s %.1f °C", prefix, value)
        }
    }

    override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String {
        val temperatures = collectTemperatures(devices)
        // Counts every entry, including LiveData whose value is still null.
        val numberOfDevices = devices.size
        val correctDevicesNumber = temperatures.size
        // Devices with a value that are offline or hold no number
        val notValidDevices = devices.count {
            val sensor = it.value?.let { device -> device as TemperatureSensor }
            sensor != null && !(sensor.isDeviceConnected() && isNumericValue(sensor))
        }
        
        // The chip is matched against localized strings, so currentChip must be the exact text
        // produced by allStates.
        return when (currentChip) {
            context.getString(ResourceIds2.chipAvailable) -> 
                context.resources.getQuantityString(PluralIds.availableDevices, correctDevicesNumber, correctDevicesNumber)
            context.getString(ResourceIds2.chipUnavailable) -> 
                context.resources.getQuantityString(PluralIds.unavailableDevices, notValidDevices, notValidDevices)
            else -> {
                // The average of an empty list is NaN, which switches to the unavailable count
                // instead of printing a temperature.
                val temp = temperatures.average()
                if (temp.isNaN()) {
                    context.resources.getQuantityString(PluralIds.unavailableDevices, notValidDevices, notValidDevices)
                } else {
                    // The plural form follows the total device count; that count and the average
                    // are both passed as format arguments.
                    context.resources.getQuantityString(PluralIds.averageTemperature, numberOfDevices, numberOfDevices, temp)
                }
            }
        }
    }

    /**
     * A new list is built on each access, in the order average, min, max; the keys match those
     * that summaryText and stateText recognise.
     */
    override val capabilities: List<ScaleConfig> get() {
        return mutableListOf<ScaleConfig>().apply {
            add(ScaleConfig(stateText("average"), "average"))
            add(ScaleConfig(stateText("min"), "min"))
            add(ScaleConfig(stateText("max"), "max"))
        }
    }

    /**
     * The order is all, available, unavailable.
     */
    override fun allStates(): List<String> {
        return listOf(
            context.getString(ResourceIds2.chipAll),
            context.getString(ResourceIds2.chipAvailable),
            context.getString(ResourceIds2.chipUnavailable)
        )
    }

    /**
     * Unrecognised keys map to an empty string.
     */
    override fun stateText(state: String): String {
        return when (state) {
            "min" -> context.getString(ResourceIds2.minTitle)
            "max" -> context.getString(ResourceIds2.maxTitle)
            "average" -> context.getString(ResourceIds2.averageTitle)
            else -> ""
        }
    }

    /**
     * "average" is the default aggregate key.
     */
    override fun selectStateText(): String {
        return "average"
    }

    override fun deviceTypes(): List<DeviceType> {
        return listOf(DeviceType.TEMPERATURE)
    }

    companion object {}
}
