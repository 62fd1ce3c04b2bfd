/*
 * Describes how smoke detectors appear as a dashboard monitor: their titles, filter chip labels,
 * per-device state text, a summary line and per-chip counts. Every text is read from context
 * resources. Chip selection and state lookup compare these localized strings directly, so they
 * must keep using the same resource ids. A device's state is chosen in a fixed order: not
 * connected first, then smoke detected, otherwise ready.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.smoke_detectors

import android.content.Context
import androidx.lifecycle.LiveData
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetectorDevice
import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorManager
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorType
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionHelper
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionItem
import mapping.DeviceMapper
import options.StateOption

class SmokeDetectorHelper(
        context: Context,
        monitorManager: Lazy<MonitorManager>,
        deviceMapper: DeviceMapper,
        preferencesProvider: PreferencesProvider
) : MonitorSelectionHelper(deviceMapper, monitorManager, context, preferencesProvider) {

    override val deviceTypes = listOf(DeviceType.SMOKE_DETECTOR)

    override fun getMonitorType() = MonitorType.SMOKE_DETECTOR

    override fun getDisplayName(): String = context.getString(R.string.monitor_selection_smoke_detector_title)

    override fun getChipKey() = "smoke_detected"

    override fun getTitle(): String = context.getString(R.string.monitor_selection_smoke_detector_title)

    override fun getChipLabels() = listOf(
            context.getString(R.string.chip_all),
            context.getString(R.string.chip_smoke_ready),
            context.getString(R.string.chip_smoke_detected),
            context.getString(R.string.chip_notreachable)
    )

    /**
     * Returns a single option keyed "smoke_detected", the same key getChipKey returns.
     */
    override fun getChips() = arrayListOf(
            StateOption(
                    getDetectedStateText("smoke_detected"),
                    "smoke_detected"
            )
    )

    override fun getSelectionItem() = MonitorSelectionItem(
            getMonitorType(),
            context.getString(R.string.monitor_selection_smoke_detector_title),
            context.getString(R.string.monitor_selection_smoke_detector_description),
            R.drawable.devices_smoke_detected_six
    )

    /**
     * The order here (not reachable, ready, detected) differs from getChipLabels and has no "all"
     * entry, so the "all" label or any unknown string yields -1.
     */
    override fun indexOfState(state: String): Int {
        val states = listOf(
                context.getString(R.string.chip_notreachable),
                context.getString(R.string.chip_smoke_ready),
                context.getString(R.string.chip_smoke_detected)
        )
        return states.indexOf(state)
    }

    override fun getDeviceStateText(device: RemoteDevice): String {
        // Assumes every device passed in is a SmokeDetectorDevice; any other type makes this cast
        // throw ClassCastException.
        val smokeDetector = device as SmokeDetectorDevice
        return when {
            // Connectivity is checked before the smoke flag, so a disconnected detector that still
            // reports smoke is shown as not reachable.
            !smokeDetector.isDeviceConnected -> context.getString(R.string.chip_notreachable)
            smokeDetector.smokeDetected -> context.getString(R.string.chip_smoke_detected)
            else -> context.getString(R.string.chip_smoke_ready)
        }
    }

    /**
     * The state argument is ignored; the same detected text is returned for any input.
     */
    override fun getDetectedStateText(state: String) = context.getString(R.string.monitor_smoke_state_smoke_detected)

    override fun getMonitorStateText(devices: List<LiveData<RemoteDevice>>, state: String) =
            if (devices.isEmpty()) {
                this.context.getString(R.string.monitor_no_devices)
            } else {
                // LiveData holders without a value yet are dropped, and only connected devices
                // remain.
                val activeDevices = devices
                        .mapNotNull { it.value }
                        .filter { it.isDeviceConnected }
                        .map { it as SmokeDetectorDevice }
                val triggeredCount = activeDevices.filter { it.smokeDetected }.size
                // Uses the same filter as activeDevices, so it equals that list's size. Example:
                // three holders, one empty, one disconnected, one connected and detecting smoke,
                // give 1 triggered of 1 online.
                val onlineCount = devices.mapNotNull { it.value }.filter { it.isDeviceConnected }.size
                context.getString(
                        R.string.monitor_smoke_detected,
                        triggeredCount,
                        onlineCount
                )
            }

    override fun getChipCountText(currentChip: String, devices: List<LiveData<RemoteDevice>>): String {
        var unavailable = 0
        var active = 0

        // Holders with no value are skipped, so they fall into neither counter. Because inactive
        // is derived from devices.size, they end up counted as ready. Example: 4 holders, 1 empty,
        // 1 disconnected, 1 detecting smoke gives inactive = 4 - 1 - 1 = 2.
        devices.forEach {
            val device = it.value ?: return@forEach
            if (!device.isDeviceConnected) unavailable++
            else if ((device as SmokeDetectorDevice).smokeDetected) active++
        }
        // everything neither unreachable nor detecting smoke counts as ready
        val inactive = devices.size - unavailable - active

        // The chip is matched by its localized label. The "all" label, or any label that matches
        // none of these, shows the total number of holders, including empty ones.
        return when {
            currentChip == context.getString(R.string.chip_smoke_detected) -> context.resources.getQuantityString(
                    R.plurals.sub_detected_smoke,
                    active, active
            )
            currentChip == context.getString(R.string.chip_smoke_ready) -> context.resources.getQuantityString(
                    R.plurals.sub_ready_smoke,
                    inactive, inactive
            )
            currentChip == context.getString(R.string.chip_notreachable) -> context.resources.getQuantityString(
                    R.plurals.sub_notreachable,
                    unavailable, unavailable
            )
            else -> context.resources.getQuantityString(
                    R.plurals.sub_all,
                    devices.size, devices.size
            )
        }
    }

}
