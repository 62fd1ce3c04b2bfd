/*
 * Builds the texts an energy monitor shows for power-consumption sensors: a headline, a device
 * count and chip subtitles, all drawn from live sensor readings. getHeadlineText and
 * getDeviceCountText both run updateState, which recomputes the sums and rewrites the shared
 * fields headlineText and deviceCountText before one of them is returned. Each call therefore
 * reflects the device values at that moment. getChipSubtitle also overwrites totalEnergy and
 * totalEnergyKw. Readings come from getEnergyValues (current values) and getEnergyTotal (summed
 * totals), which skip unset LiveData, disconnected devices and strings that don't parse as
 * numbers.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.energy

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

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

import dp.DeviceMapper

import kl.StateOption

import java.util.Locale

class EnergyHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceMapper,
    preferencesProvider: PreferencesProvider
) : MonitorSelectionHelper(deviceMapper, monitorManager, context, preferencesProvider) {

    /**
     * Shared by updateState and getChipSubtitle; every call of either overwrites it, so it holds
     * whatever the last call computed.
     */
    private var totalEnergy = 0.0
    private var totalEnergyKw = 0.0
    /**
     * Written only by updateState and read straight afterwards by the getter that triggered it.
     */
    private var headlineText = ""
    private var deviceCountText = ""

    override val monitorType = MonitorType.ENERGY
    override val displayTitle: String
        get() = context.getString(R.string.monitor_selection_energy_title)
    override val supportedDeviceTypes
        get() = listOf(DeviceType.POWER_CONSUMPTION_SENSOR)
    override val defaultState = "total" // total|current

    override fun isCurrentStateSupported(): Boolean {
        return false
    }

    override fun getSelectionItem(): MonitorSelectionItem {
        return MonitorSelectionItem(monitorType, selectionTitle, context.getString(R.string.monitor_selection_energy_description), R.drawable.devices_energy_six)
    }

    override val selectionTitle: String
        get() = context.getString(R.string.monitor_selection_energy_title)

    override val chipStates: List<String>
        get() = listOf(
            context.getString(R.string.chip_all),
            context.getString(R.string.chip_available),
            context.getString(R.string.chip_notreachable)
        )

    /**
     * Gives a chip label's position: not-reachable yields 0 and available yields 1. Any other
     * label, including the all chip, yields -1 from indexOf.
     */
    override fun indexOfChipState(state: String): Int {
        return listOf(
            context.getString(R.string.chip_notreachable),
            context.getString(R.string.chip_available)
        ).indexOf(state)
    }

    override fun getDeviceChipState(device: RemoteDevice): String =
        if (device.isDeviceConnected()) context.getString(R.string.chip_available)
        else context.getString(R.string.chip_notreachable)

    override fun getDeviceCountText(
        devices: List<LiveData<RemoteDevice>>,
        state: String
    ): String {
        updateState(devices, state)
        return deviceCountText
    }

    fun getHeadlineText(devices: List<MutableLiveData<RemoteDevice>>, state: String): String {
        updateState(devices, state)
        return headlineText
    }

    override fun getDropdownOptions(): List<StateOption> =
        listOf(
            StateOption(getDropdownLabel("total"), "total"),
            StateOption(getDropdownLabel("current"), "current")
        )

    override fun getDropdownLabel(state: String): String =
        when (state) {
            "total" -> context.getString(R.string.energy_dropdown_total)
            "current" -> context.getString(R.string.energy_dropdown_current)
            else -> ""
        }

    override fun getChipSubtitle(
        currentChip: String,
        devices: List<LiveData<RemoteDevice>>
    ): String {
        // Active means connected with a numeric current value; every other entry counts as
        // inactive, including unset LiveData. Example: 5 devices, 3 numeric readings gives 3
        // active and 2 inactive.
        val devicesActive = getEnergyValues(devices).size
        val devicesInactive = devices.size - devicesActive

        val allEntries = getEnergyValues(devices)
        totalEnergy = getEnergyTotal(devices)
        // The subtitle for the all chip gets this raw sum of current values as its first format
        // argument and the summed totals as its second.
        totalEnergyKw = allEntries.sum()

        // The all chip and any label matching neither branch fall through to the combined energy
        // subtitle.
        return when (currentChip) {
            context.getString(R.string.chip_available) ->
                context.resources.getQuantityString(
                    R.plurals.sub_available,
                    devicesActive,
                    devicesActive
                )
            context.getString(R.string.chip_notreachable) ->
                context.resources.getQuantityString(
                    R.plurals.sub_notreachable,
                    devicesInactive,
                    devicesInactive
                )
            else ->
                context.getString(R.string.sub_all_energy, totalEnergyKw, totalEnergy)
        }
    }

    private fun updateState(devices: List<LiveData<RemoteDevice>>, filter: String) {
        // An empty list yields the no-devices text, while devices with no connected numeric
        // reading yield the offline text. Both fields are set, so either getter returns a
        // consistent message.
        if (devices.isEmpty()) {
            headlineText = context.getString(R.string.monitor_no_devices)
            deviceCountText = context.getString(R.string.monitor_no_devices)
            return
        }

        val allEntries = getEnergyValues(devices)
        if (allEntries.isEmpty()) {
            headlineText = context.getString(R.string.monitor_state_offline)
            deviceCountText = context.getString(R.string.monitor_state_offline)
            return
        }

        // Divides the summed current values by 1000; readings of 1500 and 700 sum to 2200 and are
        // stored as 2.2.
        totalEnergyKw = allEntries.sum() / 1000
        totalEnergy = getEnergyTotal(devices)
        // One decimal in the default locale, so a total of 12.34 becomes "12.3" (or "12,3" under a
        // German locale), followed by the unit string.
        val formattedEnergy = "%.1f %s".format(
            Locale.getDefault(),
            totalEnergy,
            context.getString(R.string.power_measuring_unit)
        )
        val devicesCount = allEntries.size

        // update text fields
        deviceCountText = if (devicesCount == 1) {
            // The singular text takes no count argument; only the plural string receives
            // devicesCount.
            context.getString(R.string.energy_devices_number)
        } else {
            context.getString(R.string.energy_devices_number_plural, devicesCount)
        }
        // Any filter other than "total" takes the current-power branch.
        headlineText = if (filter == "total") {
            context.getString(R.string.monitor_energy_state_total, formattedEnergy)
        } else { // current
            context.getString(R.string.monitor_energy_state_current, formatPower(allEntries.sum()))
        }
    }

    /**
     * Sum of [SensorDevice.total] as double for all connected sensors that deliver a valid value.
     */
    private fun getEnergyTotal(devices: List<LiveData<RemoteDevice>>): Double {
        // The lazy sequence drops devices whose total is null or not a number, so they add
        // nothing; with no matches the sum is 0.0.
        return devices
            .asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected() }
            .map { it as SensorDevice }
            .mapNotNull { it.total() }
            .mapNotNull { it.toDoubleOrNull() }
            .sum()
    }

    /**
     * This is a list of [SensorDevice.value] as double for all connected sensors that deliver a valid double value.
     */
    private fun getEnergyValues(devices: List<LiveData<RemoteDevice>>): List<Double> {
        // Yields one entry per connected sensor with a parsable value. Its size is the
        // active-device count and its sum is the current power.
        return devices
            .asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected() }
            .map { it as SensorDevice }
            .mapNotNull { it.value }
            .mapNotNull { it.toDoubleOrNull() }
            .toList()
    }

    private fun formatPower(value: Double): String {
        // The test is strictly greater than: 1000 prints as "1000.0" with the watt unit, 1500 as
        // "1.5" with the kilowatt unit.
        return if (value > 1000) {
            "%.1f %s".format(
                Locale.getDefault(),
                value / 1000,
                context.getString(R.string.monitor_energy_unit_kw)
            )
        } else {
            "%.1f %s".format(
                Locale.getDefault(),
                value,
                context.getString(R.string.monitor_energy_unit_w)
            )
        }
    }
}
