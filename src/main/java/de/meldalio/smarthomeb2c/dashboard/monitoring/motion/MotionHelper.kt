/*
 * Supplies motion-detector wording and counts to the shared monitor-selection base class: titles,
 * per-device state text, chip filter labels and summary strings. Each device is classified by
 * reachability first and trigger state second. The summary methods walk a list of LiveData holders
 * and count only those whose current value is present.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.motion

import android.content.Context
import androidx.lifecycle.LiveData
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice
import de.meldalio.smarthome.android.data.remotecontrol.RemoteMotionDevice
import de.meldalio.smarthomeb2c.R
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorManager
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorType
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionHelper
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.MonitorSelectionItem
import dp.DeviceMapper
import kl.StateOption

class MotionHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceMapper,
    preferencesProvider: PreferencesProvider
) : MonitorSelectionHelper(deviceMapper, monitorManager, context, preferencesProvider) {

    override fun getMonitorType() = MonitorType.MOTION

    override fun getTitle(): String = context.getString(R.string.monitor_selection_motion_title)

    override fun getName(): String = context.getString(R.string.monitor_selection_motion_title)

    override fun getSelectionItem() = MonitorSelectionItem(
        type = MonitorType.MOTION,
        title = context.getString(
            R.string.monitor_selection_motion_title
        ),
        description = context.getString(
            R.string.monitor_selection_motion_description
        ),
        drawable = R.drawable.devices_motion_detected_six
    )

    /**
     * The unchecked cast requires callers to pass only motion devices, matching getDeviceTypes.
     * Reachability is tested before the trigger flag, so a disconnected device reports not
     * reachable even if it is still marked triggered.
     */
    override fun getDeviceState(device: RemoteDevice): String {
        val motionDevice = (device as RemoteMotionDevice)
        return if (!motionDevice.isDeviceConnected) {
            context.getString(R.string.chip_notreachable)
        } else {
            if (motionDevice.isTriggered) {
                context.getString(R.string.monitor_motion_state_triggered)
            } else {
                context.getString(R.string.chip_no_motion)
            }
        }
    }

    override fun getDeviceTypes(): List<DeviceType> {
        return listOf(DeviceType.MOTION_DETECTOR)
    }

    /**
     * Positions are 0 for not reachable, 1 for motion detected and 2 for no motion. List.indexOf
     * returns -1 for any other string.
     */
    override fun indexOfState(state: String): Int {
        return listOf(
            context.getString(R.string.chip_notreachable),
            context.getString(R.string.chip_motion_detected),
            context.getString(R.string.chip_no_motion)
        ).indexOf(state)
    }

    override fun getStateKey(): String {
        return "triggered"
    }

    /**
     * Offers exactly one option, whose value matches getStateKey.
     */
    override fun getStateOptions(): List<StateOption> {
        return arrayListOf<StateOption>().apply {
            add(StateOption(getStateLabel("triggered"), "triggered"))
        }
    }

    /**
     * Used together with getChipSummary, whose branches compare the chosen chip against these same
     * strings.
     */
    override fun getChipLabels() = listOf(
        context.getString(R.string.chip_all),
        context.getString(R.string.chip_motion_detected),
        context.getString(R.string.chip_no_motion),
        context.getString(R.string.chip_notreachable)
    )

    /**
     * Differs from getChipLabels only in the second entry, which uses the triggered wording
     * instead of the motion-detected wording.
     */
    override fun getTriggeredChipLabels() = listOf(
        context.getString(R.string.chip_all),
        context.getString(R.string.monitor_motion_state_triggered),
        context.getString(R.string.chip_no_motion),
        context.getString(R.string.chip_notreachable)
    )

    /**
     * Ignores its argument and always returns the triggered label.
     */
    override fun getStateLabel(state: String): String {
        return context.getString(R.string.monitor_motion_state_triggered)
    }

    /**
     * Devices with a null value are skipped before the cast, so they reach neither counter.
     * Example: five devices, one with a null value, one unreachable and one connected and
     * triggered. That gives noConnection 1, motionDetected 1 and noMotion 5 - 1 - 1 = 3.
     */
    override fun getChipSummary(currentChip: String, devices: List<LiveData<RemoteDevice>>): String {
        var summary = ""
        var noConnection = 0
        var motionDetected = 0

        devices.forEach {
            val device = it.value ?: return@forEach
            if (!device.isDeviceConnected) {
                noConnection++
            } else {
                device as RemoteMotionDevice
                if (device.isTriggered) {
                    motionDetected++
                }
            }
        }

        // Everything neither unreachable nor triggered counts as no motion, including devices without a value
        val noMotion = devices.size - noConnection - motionDetected

        // A chip matching none of the three strings, including the "all" chip, falls through to
        // the total device count.
        when {
            currentChip == context.getString(R.string.chip_motion_detected) ->
                summary = context.resources.getQuantityString(R.plurals.sub_detected_motion, motionDetected, motionDetected)
            currentChip == context.getString(R.string.chip_no_motion) ->
                summary = context.resources.getQuantityString(R.plurals.sub_nodetection_motion, noMotion, noMotion)
            currentChip == context.getString(R.string.chip_notreachable) ->
                summary = context.resources.getQuantityString(R.plurals.sub_notreachable, noConnection, noConnection)
            else ->
                summary = context.resources.getQuantityString(R.plurals.sub_all, devices.size, devices.size)
        }

        return summary
    }

    /**
     * Only the empty-list case gets the no-devices text. A non-empty list whose values are all
     * null still formats with counts 0 and 0.
     */
    override fun getMonitorStateText(devices: List<LiveData<RemoteDevice>>, state: String): String =
        if (devices.isEmpty()) {
            context.getString(R.string.monitor_no_devices)
        } else {
            var detectedCount = 0
            var totalCount = 0

            // The detected count covers devices that have a value, are connected and are
            // triggered.
            devices.asSequence()
                .mapNotNull { it.value }
                .filter { it.isDeviceConnected }
                .map { it as RemoteMotionDevice }
                .forEach {
                    if (it.isTriggered) {
                        detectedCount++
                    }
                }

            // The total count covers connected devices with a value, so unreachable devices are
            // left out of the total. Example: four holders, one null, one disconnected and two
            // connected, one of them triggered. The string is then formatted with detectedCount 1
            // and totalCount 2.
            devices.asSequence()
                .mapNotNull { it.value }
                .forEach {
                    if (it.isDeviceConnected) {
                        totalCount++
                    }
                }

            context.getString(R.string.monitor_motion_triggered, detectedCount, totalCount)
        }
}
