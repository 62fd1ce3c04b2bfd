/*
 * Supplies smoke-detector text, state labels, chip counts and summaries to the ChipSupport base
 * class. Each device gets one of three states from two flags. It is disconnected when not
 * connected, alert when connected with smoke detected, and standby otherwise. describeDevice,
 * chipText and summaryText all cast each DeviceModel to SmokeDetector, so the devices passed in
 * must be smoke detectors. Labels are read from the context on every call, and chips are matched
 * by comparing those localized strings.
 */
package di.remotecontrol

import android.content.Context
import androidx.lifecycle.LiveData
import dagger.Lazy
import app.dashboard.DeviceItemFactory
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.SmokeDetector
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import app.di.devices.MonitorManager
import app.di.devices.MonitorType
import app.monitoring.ChipInfo
import app.monitoring.ChipSupport
import app.resources.DrawableIds
import app.resources.PluralIds
import resources.StringIds
import app.chart.scale.ScaleConfig

class SmokeDetectorHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider
  ) : ChipSupport(deviceMapper, monitorManager, context, preferencesProvider) {

  override val deviceType: MonitorType get() {
    return MonitorType.SMOKE_DETECTOR
  }

  /**
   * Index 0 is the "all" chip, and chipText answers it, like any unmatched label, with the total
   * count.
   */
  override fun allStates(): List<String> {
    return listOf(
      context.getString(StringIds.state_all),
      context.getString(StringIds.state_standby),
      context.getString(StringIds.state_alert),
      context.getString(StringIds.state_disconnected)
    )
  }

  /**
   * The order differs from allStates: disconnected is 0, standby 1, alert 2, and any other
   * text, including the "all" label, gives -1.
   */
  override fun getStateLabel(state: String): Int {
    return listOf(
      context.getString(StringIds.state_disconnected),
      context.getString(StringIds.state_standby),
      context.getString(StringIds.state_alert)
    ).indexOf(state)
  }

  /**
   * Built fresh on each read, pairing the monitor type with the localized title, subtitle and
   * icon.
   */
  override val itemType: ChipInfo get() {
    return ChipInfo(
      MonitorType.SMOKE_DETECTOR,
      context.getString(StringIds.smoke_detector_title),
      context.getString(StringIds.smoke_detector_subtitle),
      DrawableIds.smoke_detector_icon
    )
  }

  override fun deviceTypes(): List<DeviceType> {
    return listOf(DeviceType.SMOKE_DETECTOR)
  }

  /**
   * A single scale keyed by "smoke_detected", with its label taken from stateText.
   */
  override val capabilities: List<ScaleConfig> get() {
    return mutableListOf<ScaleConfig>().apply {
      add(ScaleConfig(stateText("smoke_detected"), "smoke_detected"))
    }
  }

  override fun noAttributeSelectedText(): String {
    return context.getString(StringIds.smoke_detector_title)
  }

  override fun noAttributesAvailableText(): String {
    return context.getString(StringIds.smoke_detector_title)
  }

  override fun selectStateText(): String {
    return "smoke_detected"
  }

  /**
   * Connection is checked first, so a disconnected detector reports disconnected even if its smoke
   * flag is set.
   */
  override fun describeDevice(device: DeviceModel): String {
    val smokeDetector = device as SmokeDetector
    if (smokeDetector.isDeviceConnected) {
      return if (smokeDetector.smokeDetected) {
        context.getString(StringIds.state_alert)
      } else {
        context.getString(StringIds.state_standby)
      }
    }
    return context.getString(StringIds.state_disconnected)
  }

  override fun chipText(currentChip: String, devices: List<LiveData<DeviceModel>>): String {
    // Only a value known to be disconnected is counted, and a null value is not counted here.
    val disconnectedCount = devices.count { it.value?.isDeviceConnected == false }
    // Only connected detectors count as alerting
    val alertCount = devices.count { data ->
      data.value?.let { it.isDeviceConnected && (it as SmokeDetector).smokeDetected } == true
    }
    // Standby is whatever remains. For 5 devices with 1 disconnected and 2 connected and alerting,
    // standby is 2. A device whose LiveData holds null also lands in standby.
    val standbyCount = devices.size - disconnectedCount - alertCount
    // Chips are matched by their localized label text, so currentChip must be one of the strings
    // from allStates; anything else, including "all", shows the total.
    return when (currentChip) {
      // The count is passed twice, once to pick the plural form and once as the format argument.
      context.getString(StringIds.state_alert) -> context.resources.getQuantityString(
        PluralIds.devices_alert,
        alertCount,
        alertCount
      )
      context.getString(StringIds.state_standby) -> context.resources.getQuantityString(
        PluralIds.devices_standby,
        standbyCount,
        standbyCount
      )
      context.getString(StringIds.state_disconnected) -> context.resources.getQuantityString(
        PluralIds.devices_disconnected,
        disconnectedCount,
        disconnectedCount
      )
      else -> context.resources.getQuantityString(
        PluralIds.devices_total,
        devices.size,
        devices.size
      )
    }
  }

  override fun stateText(state: String): String {
    return context.getString(StringIds.smoke_detected_description)
  }

  override fun summaryText(devices: List<LiveData<DeviceModel>>, state: String): String {
    // With no devices at all, a fixed message replaces the counts.
    if (devices.isEmpty()) {
      return context.getString(StringIds.summary_no_devices)
    }

    // Alerting detectors among the connected ones
    val alertCount = devices
      .asSequence()
      .mapNotNull { it.value }
      .filter { it.isDeviceConnected }
      .map { it as SmokeDetector }
      .count { it.smokeDetected }

    // The total covers connected detectors only, and null values are skipped. For 4 devices with 1
    // disconnected and 1 connected and alerting, the summary is formatted with 1 and 3.
    val total = devices
      .asSequence()
      .mapNotNull { it.value }
      .count { it.isDeviceConnected }

    return context.getString(StringIds.smoke_detector_summary, alertCount, total)
  }
}
