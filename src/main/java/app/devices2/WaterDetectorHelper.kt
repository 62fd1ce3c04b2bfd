/*
 * Supplies water-detector text and counts to the shared chip base: it sorts each device's reading
 * into offline, dry, humid or wet, counts devices for each reading, and builds the localized chip
 * labels, tile summary and scale captions from those counts. The reading counters all go through
 * waterDevices, which keeps only connected devices that have a current value. summaryText is the
 * only method that changes state: it records whether any connected device reads humid. allStates
 * and stateNames use that flag to decide whether the humid chip appears, so summaryText should run
 * for a device list before the chip lists are read.
 */
package app.devices2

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
import de.meldalio.smarthome.android.data.remotecontrol.WaterDetectorState
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import java.util.Locale

class WaterDetectorHelper(context: Context, monitorManager: Lazy<MonitorManager>, deviceMapper: DeviceItemFactory, preferencesProvider: PreferencesProvider) :
    ChipSupport(deviceMapper, monitorManager, context, preferencesProvider) {

    // Updated by summaryText; selects the chip lists that include the humid chip
    private var humidDetected: Boolean = false

    /**
     * Counts connected devices reading DRY; entries without a current LiveData value or whose
     * device is disconnected are not counted.
     */
    private fun countDry(devices: List<LiveData<DeviceModel>>): Int {
        return waterDevices(devices).count { it.waterDetectorState == WaterDetectorState.WaterDetectorValue.DRY }
    }

    private fun countHumid(devices: List<LiveData<DeviceModel>>): Int {
        return waterDevices(devices).count { it.waterDetectorState == WaterDetectorState.WaterDetectorValue.HUMID }
    }

    /**
     * Unlike the reading counters this does not cast, so it counts any connected device that has a
     * value; summaryText passes it as the total, which leaves disconnected devices out of the
     * summary.
     */
    private fun countConnected(devices: List<LiveData<DeviceModel>>): Int {
        return devices.asSequence().mapNotNull { it.value }.count { it.isDeviceConnected }
    }

    /**
     * Skips LiveData without a value, drops disconnected devices, then casts; every remaining
     * value must be a WaterDetectorState or the cast throws ClassCastException.
     */
    private fun waterDevices(devices: List<LiveData<DeviceModel>>): Sequence<WaterDetectorState> {
        return devices.asSequence()
            .mapNotNull { it.value }
            .filter { it.isDeviceConnected }
            .map { it as WaterDetectorState }
    }

    private fun countWet(devices: List<LiveData<DeviceModel>>): Int {
        return waterDevices(devices).count { it.waterDetectorState == WaterDetectorState.WaterDetectorValue.WET }
    }

    /**
     * Maps a localized chip label to its position in the order offline, dry, humid, wet (0 to 3);
     * a label not in that list, such as the all chip, gives -1 from indexOf.
     */
    override fun getStateLabel(state: String): Int {
        val states = listOf(context.getString(ResourceIds2.chipOffline), context.getString(ResourceIds2.chipDry), context.getString(ResourceIds2.chipHumid), context.getString(ResourceIds2.chipWet))
        return states.indexOf(state)
    }

    override val deviceType: MonitorType
        get() = MonitorType.WATER_DETECTOR

    /**
     * A new ChipInfo is built on each read, so the title and description come from the context's
     * current resources.
     */
    override val itemType: ChipInfo get() {
        return ChipInfo(MonitorType.WATER_DETECTOR, context.getString(ResourceIds2.waterDetectorTitle), context.getString(ResourceIds2.waterDetectorDescription), DrawableIds.waterDetectorIcon)
    }

    /**
     * The keys "stateWet", "stateDamp" and "stateWetOrDamp" must match the strings compared in
     * summaryText and stateText. Any unknown key falls back to the combined wet/damp wording.
     */
    override val capabilities: List<ScaleConfig> get() {
        val result = ArrayList<ScaleConfig>()
        result.add(ScaleConfig(stateText("stateWet"), "stateWet"))
        result.add(ScaleConfig(stateText("stateDamp"), "stateDamp"))
        result.add(ScaleConfig(stateText("stateWetOrDamp"), "stateWetOrDamp"))
        return result
    }

    override fun noAttributeSelectedText(): String {
        return context.getString(ResourceIds2.waterDetectorTitle)
    }

    override fun selectStateText(): String {
        return "stateWetOrDamp"
    }

    override fun noAttributesAvailableText(): String {
        return context.getString(ResourceIds2.waterDetectorTitle)
    }

    /**
     * Connection is checked before the reading, so a disconnected device shows offline whatever
     * its last reading; any reading other than DRY, HUMID or WET, including null, gets the wet
     * label. The device must be a WaterDetectorState or the cast throws.
     */
    override fun describeDevice(device: DeviceModel): String {
        return (device as WaterDetectorState).run {
            when {
                !device.isDeviceConnected -> context.getString(ResourceIds2.chipOffline)
                else -> when (waterDetectorState) {
                    WaterDetectorState.WaterDetectorValue.DRY -> context.getString(ResourceIds2.chipDry)
                    WaterDetectorState.WaterDetectorValue.HUMID -> context.getString(ResourceIds2.chipHumid)
                    WaterDetectorState.WaterDetectorValue.WET -> context.getString(ResourceIds2.chipWet)
                    else -> context.getString(ResourceIds2.chipWet)
                }
            }
        }
    }

    override fun deviceTypes(): List<DeviceType> {
        return listOf(DeviceType.WATER_DETECTOR)
    }

    /**
     * These lists hold localized labels, and chipText matches the selected chip against the same
     * resource strings.
     */
    override fun allStates(): List<String> {
        return if (humidDetected) chipsWithHumid else chipsWithoutHumid
    }

    override val stateNames: List<String> get() {
        return if (humidDetected) detailChipsWithHumid else detailChipsWithoutHumid
    }

    /**
     * Updates humidDetected as a side effect, so allStates and stateNames only reflect humid
     * devices after this has run for the current device list. An empty list returns early and
     * leaves the previous flag unchanged.
     */
    override fun summaryText(devices: List<LiveData<DeviceModel>>, state: String): String {
        var wetText = context.getString(ResourceIds2.stateWetText)
        val dampText = context.getString(ResourceIds2.stateDampText)

        if (devices.isEmpty()) {
            return context.getString(ResourceIds2.noDevicesText)
        }

        // Example: connected devices reading WET, HUMID and HUMID plus one disconnected device
        // give water 1, humid 2, total 3, and humidDetected becomes true.
        val water = countWet(devices)
        val humid = countHumid(devices)
        val total = countConnected(devices)
        humidDetected = humid > 0

        var descriptor = "$wetText/$dampText"

        // Only the two exact keys narrow the descriptor; stateWetOrDamp, stateDry or any other key
        // keeps the combined wording.
        if (state == "stateWet") {
            descriptor = wetText
        } else if (state == "stateDamp") {
            descriptor = dampText
        }

        // The combined case adds both counts, so in the example above it reports 3 of 3.
        val value = if (state == "stateWet") water else if (state == "stateDamp") humid else water + humid
        return context.getString(ResourceIds2.waterDetectorSummary, value, total, descriptor)
    }

    /**
     * Base order is all, dry, humid, wet, offline; the without-humid variants only drop the humid
     * entry, and the detail variants read by stateNames use the detail wording for humid and wet.
     */
    private val chipsWithHumid = listOf(context.getString(ResourceIds2.chipAll), context.getString(ResourceIds2.chipDry), context.getString(ResourceIds2.chipHumid), context.getString(ResourceIds2.chipWet), context.getString(ResourceIds2.chipOffline))
    private val chipsWithoutHumid = listOf(context.getString(ResourceIds2.chipAll), context.getString(ResourceIds2.chipDry), context.getString(ResourceIds2.chipWet), context.getString(ResourceIds2.chipOffline))
    private val detailChipsWithHumid = listOf(context.getString(ResourceIds2.chipAll), context.getString(ResourceIds2.chipDry), context.getString(ResourceIds2.detailChipHumid), context.getString(ResourceIds2.detailChipWet), context.getString(ResourceIds2.chipOffline))
    private val detailChipsWithoutHumid = listOf(context.getString(ResourceIds2.chipAll), context.getString(ResourceIds2.chipDry), context.getString(ResourceIds2.detailChipWet), context.getString(ResourceIds2.chipOffline))


    /**
     * Matching is by string equality with localized labels, so if two of these resources had the
     * same text the earlier branch would always win. The reading branches count only connected
     * devices with values, while the fallback, reached by the all chip or any unknown label,
     * counts every entry, including disconnected ones and ones without a value.
     */
    override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String {
        return when {
            currentChip == context.getString(ResourceIds2.chipDry) -> {
                val count = countDry(devices)
                context.resources.getQuantityString(PluralIds.dryDevicesCount, count, count)
            }
            currentChip == context.getString(ResourceIds2.chipHumid) -> {
                val count = countHumid(devices)
                context.resources.getQuantityString(PluralIds.humidDevicesCount, count, count)
            }
            currentChip == context.getString(ResourceIds2.chipWet) -> {
                val count = countWet(devices)
                context.resources.getQuantityString(PluralIds.wetDevicesCount, count, count)
            }
            currentChip == context.getString(ResourceIds2.chipOffline) -> {
                val count = countVisibleDevices(devices)
                context.resources.getQuantityString(PluralIds.offlineDevicesCount, count, count)
            }
            else -> context.resources.getQuantityString(PluralIds.devicesCount, devices.size, devices.size)
        }
    }

    /**
     * Each single descriptor has its first character title-cased with Locale.ROOT, so the result
     * does not depend on the device locale; stateDry is handled here although capabilities offers
     * no dry entry.
     */
    override fun stateText(state: String): String {
        val wetText = context.getString(ResourceIds2.stateWetText)
        val dampText = context.getString(ResourceIds2.stateDampText)
        val dryText = context.getString(ResourceIds2.stateDryText)
        var descriptor: String

        when (state) {
            "stateWet" -> descriptor = wetText.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            "stateDamp" -> descriptor = dampText.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            "stateDry" -> descriptor = dryText.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            else -> {
                // The damp part is capitalised before joining and the whole string again after, so
                // wet and damp become Wet/Damp.
                val text = "$wetText/${dampText.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }}"
                descriptor = text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
            }
        }
        return descriptor
    }

    override val isMultiSelectEnabled: Boolean get() {
        return false
    }
}
