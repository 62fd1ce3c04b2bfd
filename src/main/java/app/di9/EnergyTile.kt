/*
 * Turns power-consumption sensor devices into the energy dashboard chip's texts. It parses each
 * connected sensor's value and total fields, sums them, and formats the sums with localized units.
 * The last sums and texts sit in mutable fields, so getMainText and summaryText each rerun
 * updateTexts before reading them, while chipText recomputes its own counts and sums. The two
 * scale states, "total" and "current", choose which sum the main text shows, and the
 * connected/disconnected chip strings choose which count chipText reports.
 */
package app.di9

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chart.scale.ScaleConfig
import app.dashboard.DeviceItemFactory
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.monitoring.ChipInfo
import app.monitoring.ChipSupport
import app.resources.DrawableIds
import app.resources.PluralIds
import app.resources.ResourceIds
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.PowerConsumptionSensor
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import java.util.Locale

class EnergyTile(
    context: Context,
    monitorManager: dagger.Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider,
) : ChipSupport(deviceMapper, monitorManager, context, preferencesProvider) {


    /**
     * These four fields hold only the results of the most recent updateTexts or chipText call, and
     * each of those calls overwrites them.
     */
    private var currentPower: Double = 0.0
    private var totalEnergy: Double = 0.0
    private var mainText: String = ""
    private var subText: String = ""

    /**
     * Switches to the kilo unit only above 1000: 1500.0 gives "1.5" with the kilo unit, but
     * exactly 1000.0 stays "1000.0" with the base unit, always one decimal with the default-locale
     * separator.
     */
    private fun formatValue(value: Double): String {
        return if(value > 1000.0) {
            String.format(
                Locale.getDefault(),
                "%.1f %s", value / 1000,
                context.getString(ResourceIds.energy_unit_kilo)
            )
        } else {
            String.format(
                Locale.getDefault(),
                "%.1f %s", value,
                context.getString(ResourceIds.energy_unit_base)
            )
        }
    }

    /**
     * Sums the total field of connected sensors whose LiveData holds a model, skipping null or
     * unparseable totals, so no readable totals gives 0.0. Every connected model is cast to
     * PowerConsumptionSensor, so the list must hold only that type.
     */
    private fun sumPower(devices: List<LiveData<DeviceModel>>): Double {
        return devices.asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected() }
            .map { it as PowerConsumptionSensor }
            .mapNotNull { it.total }
            .mapNotNull { it.toDoubleOrNull() }
            .sum()
    }

    /**
     * Filters the same way as sumPower but keeps the value field, so the list size counts only
     * connected sensors with a parseable value, not every connected sensor.
     */
    private fun collectValues(devices: List<LiveData<DeviceModel>>) : List<Double> {
        return devices.asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected() }
            .map { it as PowerConsumptionSensor }
            .mapNotNull { it.value }
            .mapNotNull { it.toDoubleOrNull() }
            .toList()
    }

    private fun updateTexts(devices: List<LiveData<DeviceModel>>, state: String) {
        // An empty list and a list without readable values each put one message in both texts and
        // leave the stored sums as they were.
        if (devices.isEmpty()) {
            val text = context.getString(ResourceIds.energy_no_devices)
            mainText = text
            subText = text
            return
        }
        val values = collectValues(devices)
        if (collectValues(devices).isEmpty()) {
            val text = context.getString(ResourceIds.energy_no_values)
            mainText = text
            subText = text
            return
        }
        // Divided by 1000 here, whereas chipText stores the raw sum, so totalEnergy's scale
        // depends on which method ran last.
        totalEnergy = values.sum() / 1000
        currentPower = sumPower(devices)
        val currentPowerFormatted =
            String.format(Locale.getDefault(), "%.1f %s", currentPower, context.getString(ResourceIds.power_unit))

        // The count is of readable sensors: three parseable values give the device-count string
        // with 3.
        subText = when (val connected = values.size) {
            1 -> context.getString(ResourceIds.energy_one_device)
            else -> context.getString(ResourceIds.energy_device_count, connected)
        }

        // "total" shows the summed total fields in the power unit, and any other state shows the
        // summed value fields through formatValue, so values 400 and 800 give "1.2" with the kilo
        // unit.
        mainText = if(state == "total") {
            context.getString(ResourceIds.energy_total_format, currentPowerFormatted)
        } else {
            context.getString(ResourceIds.energy_current_format, formatValue(values.sum()))
        }
    }

    /**
     * Maps a chip label to 0 for disconnected and 1 for connected, and any other label, such as
     * the "all" string, gives -1.
     */
    override fun getStateLabel(state: String): Int {
        return listOf(context.getString(ResourceIds.state_disconnected), context.getString(ResourceIds.state_connected)).indexOf(
            state
        )
    }

    /**
     * Shares updateTexts with summaryText, so each call recomputes both texts and the stored
     * totals.
     */
    fun getMainText(
        devices: List<MutableLiveData<DeviceModel>>,
        state: String
    ): String {
        updateTexts(devices, state)
        return mainText
    }

    override val itemType: ChipInfo get() {
        return ChipInfo(
            MonitorType.ENERGY,
            context.getString(ResourceIds.energy_title),
            context.getString(ResourceIds.energy_description),
            DrawableIds.ic_energy,
        )
    }

    override val capabilities: List<ScaleConfig> get() {
        val scaleItems : MutableList<ScaleConfig> = mutableListOf()
        // Order fixes the scale positions: "total" first, matching selectStateText.
        scaleItems.add(ScaleConfig(stateText("total"), "total"))
        scaleItems.add(ScaleConfig(stateText("current"), "current"))
        return scaleItems
    }

    override fun noAttributeSelectedText(): String {
        return context.getString(ResourceIds.energy_title)
    }

    override fun selectStateText(): String {
        return "total"
    }

    override fun noAttributesAvailableText(): String {
        return context.getString(ResourceIds.energy_title)
    }

    override fun describeDevice(device: DeviceModel): String {
        return if (device.isDeviceConnected()) {
            context.getString(ResourceIds.state_connected)
        } else {
            context.getString(ResourceIds.state_disconnected)
        }
    }

    override fun deviceTypes(): List<DeviceType> = listOf(DeviceType.POWER_CONSUMPTION_SENSOR)

    /**
     * chipText compares the current chip against these same connected and disconnected strings.
     */
    override fun allStates(): List<String> {
        return listOf(
            context.getString(ResourceIds.state_all),
            context.getString(ResourceIds.state_connected),
            context.getString(ResourceIds.state_disconnected)
        )
    }

    override fun summaryText(
        devices: List<LiveData<DeviceModel>>,
        state: String
    ): String {
        updateTexts(devices, state)
        return subText
    }

    /**
     * Both counts come from collectValues, so disconnected also includes connected sensors without
     * a parseable value: 5 devices with 3 readings give 3 connected and 2 disconnected.
     */
    override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String {
        val connected = collectValues(devices).size
        val disconnected = devices.size - connected

        val values = collectValues(devices)
        currentPower = sumPower(devices)
        totalEnergy = values.sum()

        return if (currentChip == context.getString(ResourceIds.state_connected)) {
            context.resources.getQuantityString(
                PluralIds.connected_devices, connected, connected
            )
        } else if (currentChip == context.getString(ResourceIds.state_disconnected)) {
            context.resources.getQuantityString(
                PluralIds.disconnected_devices, disconnected, disconnected
            )
        } else {
            // Any chip that is neither connected nor disconnected, such as the "all" chip, gets
            // the summary with both sums.
            context.getString(
                ResourceIds.energy_summary, totalEnergy, currentPower
            )
        }
    }

    /**
     * Unknown states map to an empty label.
     */
    override fun stateText(state: String): String {
        return if(state == "total") {
            context.getString(ResourceIds.energy_state_total)
        } else if(state == "current") {
            context.getString(ResourceIds.energy_state_current)
        } else ""
    }

    override val deviceType: MonitorType get() {
        return MonitorType.ENERGY
    }

    override val isMultiSelectEnabled: Boolean get() {
        return false
    }
}
