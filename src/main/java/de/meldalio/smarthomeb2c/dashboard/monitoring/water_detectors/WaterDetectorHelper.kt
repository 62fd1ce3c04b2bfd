/*
 * Builds the water-detector monitor for the dashboard: chip lists, state labels, per-device state
 * text, a summary line and chip subtitles, all as localized strings from the Context. The summary
 * and subtitles are counted from LiveData device lists, and only entries that currently hold a
 * value are counted. Only connected detectors count, apart from the all-chip subtitle. The summary
 * also records whether any connected detector is humid, and the chip getters read that flag. So
 * the chip set offered depends on the last summary computed, and it stays on the flood-only lists
 * until a summary has run.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.water_detectors

import android.content.Context
import androidx.lifecycle.LiveData
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetector
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetector.WaterDetectorState
import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorManager
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorType
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionHelper
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionItem
import mapping.DeviceMapper
import options.StateOption
import java.util.Locale

/**
 * The overridden getters together describe one monitor type to the shared selection base class,
 * which receives the mapper, lazy manager, context and preferences.
 */
class WaterDetectorHelper constructor(
    context: Context,
    monitorManager: dagger.Lazy<MonitorManager>,
    deviceMapper: DeviceMapper,
    preferencesProvider: PreferencesProvider
) : MonitorSelectionHelper(deviceMapper, monitorManager, context, preferencesProvider) {

    /**
     * Full filter set, used once humid detectors are known to exist; it is the only set that has a
     * separate damp chip.
     */
    private val allChips = listOf(
        context.getString(R.string.chip_all),
        context.getString(R.string.chip_dry),
        context.getString(R.string.chip_damp),
        context.getString(R.string.chip_flooding),
        context.getString(R.string.chip_notreachable)
    )

    /**
     * Same as the full set minus the damp chip, for installations where no connected detector has
     * reported humid.
     */
    private val floodingChips = listOf(
        context.getString(R.string.chip_all),
        context.getString(R.string.chip_dry),
        context.getString(R.string.chip_flooding),
        context.getString(R.string.chip_notreachable)
    )

    /**
     * Alternate wording of the full set, with the damp and flooding positions labelled humid and
     * alarm.
     */
    private val humidChips = listOf(
        context.getString(R.string.chip_all),
        context.getString(R.string.chip_dry),
        context.getString(R.string.water_humid),
        context.getString(R.string.water_alarm),
        context.getString(R.string.chip_notreachable)
    )

    private val alarmChips = listOf(
        context.getString(R.string.chip_all),
        context.getString(R.string.chip_dry),
        context.getString(R.string.water_alarm),
        context.getString(R.string.chip_notreachable)
    )

    /**
     * Written only by getStateSummary and read by the chip getters; false until a summary with a
     * non-empty device list has run.
     */
    private var hasHumidDetectors: Boolean = false

    override fun getTitle() = context.getString(R.string.monitor_selection_water_detector_title)

    override fun getDisplayName() = context.getString(R.string.monitor_selection_water_detector_title)

    override fun getDeviceTypes() = listOf(DeviceType.WATER_DETECTOR)

    override fun getChips() = if (hasHumidDetectors) allChips else floodingChips

    override fun getAlternateChips() = if (hasHumidDetectors) humidChips else alarmChips

    /**
     * Matches the localized chip text against a fixed order, so a dry chip yields 1 and flooding
     * yields 3. The all chip and the alternate humid and alarm labels are not in the list and
     * yield -1.
     */
    override fun getChipIndex(state: String): Int {
        return listOf(
            context.getString(R.string.chip_notreachable),
            context.getString(R.string.chip_dry),
            context.getString(R.string.chip_damp),
            context.getString(R.string.chip_flooding)
        ).indexOf(state)
    }

    override fun getMonitorItem() = MonitorSelectionItem(
        MonitorType.WATER_DETECTOR,
        context.getString(R.string.monitor_selection_water_detector_title),
        context.getString(R.string.monitor_selection_water_detector_description),
        R.drawable.devices_waterdetector_wet_six
    )

    /**
     * Three selectable trigger states; their keys are the same strings that getStateLabel and
     * getStateSummary switch on.
     */
    override fun getStateOptions(): List<StateOption> =
        mutableListOf<StateOption>().apply {
            add(StateOption(getStateLabel("stateWet"), "stateWet"))
            add(StateOption(getStateLabel("stateDamp"), "stateDamp"))
            add(StateOption(getStateLabel("stateWetOrDamp"), "stateWetOrDamp"))
        }


    override fun getDefaultState() = "stateWetOrDamp"

    override fun supportsMultiSelect() = false

    override fun getMonitorType() = MonitorType.WATER_DETECTOR

    /**
     * Any unknown key, including stateWetOrDamp, falls to the combined label.
     */
    override fun getStateLabel(state: String): String {
        val wetLabel = context.getString(R.string.monitor_selection_water_detector_state_wet)
        val dampLabel = context.getString(R.string.monitor_selection_water_detector_state_damp)
        val dryLabel = context.getString(R.string.monitor_selection_water_detector_state_dry)
        // For the combined case only the damp part is capitalized inside, so wet and damp give
        // "wet/Damp" before the final step.
        val label = when (state) {
            "stateWet" -> wetLabel.capitalize(Locale.ROOT)
            "stateDry" -> dryLabel.capitalize(Locale.ROOT)
            "stateDamp" -> dampLabel.capitalize(Locale.ROOT)
            else -> "$wetLabel/${dampLabel.capitalize(Locale.ROOT)}"
        }
        // Capitalizes the first character again, which turns the combined label "wet/Damp" into
        // "Wet/Damp".
        return label.capitalize(Locale.ROOT)
    }

    /**
     * The connection check comes first, so an offline detector shows as not reachable whatever its
     * last stored state is.
     */
    override fun getDeviceStateText(device: DeviceModel): String {
        val waterDetector = device as WaterDetector
        return when {
            !waterDetector.isDeviceConnected -> context.getString(R.string.chip_notreachable)
            // Any state other than DRY or HUMID reads as flooding.
            waterDetector.state == WaterDetectorState.DRY -> context.getString(R.string.chip_dry)
            waterDetector.state == WaterDetectorState.HUMID -> context.getString(R.string.chip_damp)
            else -> context.getString(R.string.chip_flooding)
        }
    }

    override fun getStateSummary(devices: List<LiveData<DeviceModel>>, state: String): String {
        val wetLabel = context.getString(R.string.monitor_selection_water_detector_state_wet)
        val dampLabel = context.getString(R.string.monitor_selection_water_detector_state_damp)
        // Returns before the flag update, so an empty list leaves hasHumidDetectors at its
        // previous value.
        if (devices.isEmpty()) {
            return context.getString(R.string.monitor_no_devices)
        }
        val wetCount = countWet(devices)
        val humidCount = countHumid(devices)
        // The denominator counts connected devices only, so offline detectors appear in neither
        // number.
        val totalDetectors = countConnected(devices)

        // decides which chip sets are offered
        hasHumidDetectors = humidCount > 0
        val stateLabel = when (state) {
            "stateWet" -> wetLabel
            "stateDamp" -> dampLabel
            else -> "$wetLabel/$dampLabel"
        }
        // With 3 connected detectors, 1 wet and 1 humid, stateWetOrDamp gives 2, stateWet gives 1
        // and stateDamp gives 1, each out of 3.
        val waterDetected = when (state) {
            "stateWet" -> wetCount
            "stateDamp" -> humidCount
            else -> wetCount + humidCount
        }
        return context.getString(R.string.monitor_water_detected, waterDetected, totalDetectors, stateLabel)
    }

    /**
     * The chip text is compared with localized strings, so labels from the alternate sets such as
     * water_humid match no branch and get the all subtitle.
     */
    override fun getChipSubtitle(currentChip: String, devices: List<LiveData<DeviceModel>>): String {
        val subtitle = when {
            currentChip == context.getString(R.string.chip_dry) -> {
                val dryDetectorsCount = countDry(devices)
                context.resources.getQuantityString(R.plurals.sub_dry_sensors, dryDetectorsCount, dryDetectorsCount)
            }
            currentChip == context.getString(R.string.chip_damp) -> {
                val humidDetectorsCount = countHumid(devices)
                context.resources.getQuantityString(R.plurals.sub_damp_sensors, humidDetectorsCount, humidDetectorsCount)
            }
            currentChip == context.getString(R.string.chip_flooding) -> {
                val wetDetectorsCount = countWet(devices)
                context.resources.getQuantityString(R.plurals.sub_flooding_sensors, wetDetectorsCount, wetDetectorsCount)
            }
            currentChip == context.getString(R.string.chip_notreachable) -> {
                val offlineDevicesCount = countNotReachable(devices)
                context.resources.getQuantityString(R.plurals.sub_notreachable, offlineDevicesCount, offlineDevicesCount)
            }
            else -> context.resources.getQuantityString(R.plurals.sub_all, devices.size, devices.size)
        }
        return subtitle
    }

    // only connected detectors are taken into account
    private fun getWaterDetectors(devices: List<LiveData<DeviceModel>>): Sequence<WaterDetector> =
        devices.asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected }
            .map { it as WaterDetector }


    /**
     * The wet, dry and humid counts share the connected, non-null filter of getWaterDetectors.
     */
    private fun countWet(devices: List<LiveData<DeviceModel>>) =
        getWaterDetectors(devices).count { it.state == WaterDetectorState.WET }

    private fun countDry(devices: List<LiveData<DeviceModel>>) =
        getWaterDetectors(devices).count { it.state == WaterDetectorState.DRY }

    private fun countHumid(devices: List<LiveData<DeviceModel>>) =
        getWaterDetectors(devices).count { it.state == WaterDetectorState.HUMID }

    /**
     * Unlike the state counts, this one does not cast, so it counts any connected device model in
     * the list.
     */
    private fun countConnected(devices: List<LiveData<DeviceModel>>) =
        devices.asSequence().mapNotNull { it.value }.count { it.isDeviceConnected }
}
