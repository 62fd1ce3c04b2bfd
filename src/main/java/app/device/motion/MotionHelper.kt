/*
 * Supplies motion-detector text for chips and tiles, such as labels, state lists, summaries and
 * counts, resolved from the Context's string and plural resources. The methods that inspect
 * devices read the current LiveData values, skip null ones and cast the rest to MotionDetector, so
 * the list must hold only the types that deviceTypes declares. States are matched by comparing
 * localized strings, so chip names passed in must come from the same resources, for example
 * allStates.
 */
package app.device.motion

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
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

class MotionHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider,
) : ChipSupport(
    context = context,
    deviceMapper = deviceMapper,
    monitorManager = monitorManager,
    preferencesProvider = preferencesProvider,
) {

    /**
     * This is a getter, so every access builds a fresh ChipInfo with freshly resolved strings.
     */
    override val itemType get() = ChipInfo(
        type = MonitorType.MOTION,
        title = context.getString(ResourceIds2.motionTitle),
        subtitle = context.getString(ResourceIds2.motionUnit),
        icon = DrawableIds.icMotion,
    )

    /**
     * The list is rebuilt on each access, and its single entry pairs the localized detected text
     * with the raw key triggered.
     */
    override val capabilities: List<ScaleConfig>
        get() = mutableListOf(
            ScaleConfig(stateText("triggered"), "triggered"),
        )

    override fun getStateLabel(state: String): Int {
        val items = listOf(
            context.getString(ResourceIds2.stateOffline),
            context.getString(ResourceIds2.stateActive),
            context.getString(ResourceIds2.stateInactive),
        )
        // Returns the position in the order offline, active, inactive, so the active string gives
        // 1; any other string, including the all label, gives -1.
        return items.indexOf(state)
    }

    override fun noAttributeSelectedText(): String = context.getString(ResourceIds2.motionTitle)

    override fun noAttributesAvailableText(): String = context.getString(ResourceIds2.motionTitle)

    override fun selectStateText(): String = "triggered"

    override fun describeDevice(device: DeviceModel): String {
        // Throws ClassCastException if a non-motion device reaches this helper; deviceTypes
        // limits input to motion detectors.
        val deviceModel = device as MotionDetector

        // Connection is checked first, so a disconnected detector that still reports motion reads
        // as offline.
        return when {
            !deviceModel.isDeviceConnected() -> context.getString(ResourceIds2.stateOffline)
            deviceModel.motionDetected -> context.getString(ResourceIds2.motionDetected)
            else -> context.getString(ResourceIds2.stateInactive)
        }
    }

    override fun deviceTypes(): List<DeviceType> = listOf(DeviceType.MOTION_DETECTOR)

    override fun allStates(): List<String> = listOf(
        context.getString(ResourceIds2.stateAll),
        context.getString(ResourceIds2.stateActive),
        context.getString(ResourceIds2.stateInactive),
        context.getString(ResourceIds2.stateOffline)
    )

    override val stateNames: List<String> get() = listOf(
        context.getString(ResourceIds2.stateAll),
        context.getString(ResourceIds2.motionDetected),
        context.getString(ResourceIds2.stateInactive),
        context.getString(ResourceIds2.stateOffline)
    )

    /**
     * Ignores its argument and always returns the detected text.
     */
    override fun stateText(state: String): String = context.getString(ResourceIds2.motionDetected)

    override fun summaryText(
        devices: List<LiveData<DeviceModel>>,
        state: String
    ): String {
        // An empty list returns the no-devices message before any counting.
        if (devices.isEmpty()) return context.getString(ResourceIds2.motionNoDevices)

        // Both counts use only connected devices that have a value. For example, one triggered,
        // one idle, one offline and one null device give 1 triggered of 2.
        val triggeredCount = devices.mapNotNull { it.value }.filter { it.isDeviceConnected() }.map { it as MotionDetector }.count { it.motionDetected }
        val totalCount = devices.mapNotNull { it.value }.count { it.isDeviceConnected() }

        return context.getString(ResourceIds2.motionSummary, triggeredCount,totalCount)
    }

    override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String {
        val totalCount = devices.size
        var offlineCount = 0
        var activeCount = 0

        // Checks run in the order null, offline, triggered, so each device is counted at most
        // once. For example, one null, one offline, one triggered and one idle device give offline
        // 1, active 1 and inactive 2.
        devices.forEach {
            val value = it.value
            if(value == null){
                return@forEach
            }

            if (!value.isDeviceConnected()) {
                offlineCount++
                return@forEach
            }

            if ((value as MotionDetector).motionDetected) {
                activeCount++
                return@forEach
            }
        }

        // Devices without a value are counted as inactive.
        val inactiveCount = totalCount - offlineCount - activeCount

        // Chip text that matches none of the three states, including the all label, falls through
        // to the total count.
        return when (currentChip) {
            context.getString(ResourceIds2.stateActive) -> context.resources.getQuantityString(PluralIds.activeDevices, activeCount, activeCount)
            context.getString(ResourceIds2.stateInactive) -> context.resources.getQuantityString(PluralIds.inactiveDevices, inactiveCount, inactiveCount)
            context.getString(ResourceIds2.stateOffline) -> context.resources.getQuantityString(PluralIds.offlineDevices, offlineCount, offlineCount)
            else -> context.resources.getQuantityString(PluralIds.allDevices, devices.size, devices.size)
        }
    }

    override val deviceType: MonitorType = MonitorType.MOTION
}
