/*
 * Supplies the lights category to ChipSupport: which device types belong to it, the labels for its
 * chip and tile, and counts of devices that are on, off or unreachable. summaryText and chipText
 * walk the LiveData list the same way. They skip entries with no value yet, count disconnected
 * devices as offline, and only then ask isDeviceOn. State matching is split: stateText,
 * selectStateText, capabilities and summaryText use the raw keys "on" and "off", while
 * describeDevice, getStateLabel and chipText compare localized status strings.
 */
package app.lights

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import app.chart.scale.ScaleConfig
import app.dashboard.DeviceItemFactory
import app.di.devices.MonitorType
import app.monitoring.ChipInfo
import app.monitoring.ChipSupport
import app.resources.R as R2
import dagger.Lazy
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.BulbState
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState
import de.meldalio.smarthome.android.data.remotecontrol.Plug
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider
import app.di.devices.MonitorManager

/**
 * Every label is read from context at call time, so results follow the current locale.
 */
class LightsHelper(
    context: Context,
    monitorManager: Lazy<MonitorManager>,
    deviceMapper: DeviceItemFactory,
    preferencesProvider: PreferencesProvider
): ChipSupport(deviceMapper, monitorManager, context, preferencesProvider) {

    override val deviceType = MonitorType.LIGHTS

    override fun noAttributeSelectedText(): String = context.getString(R2.string.device_category_lights)

    override fun noAttributesAvailableText(): String = context.getString(R2.string.device_category_lights)

    /**
     * These five types are the ones isDeviceOn classifies; any other model reaching it counts as
     * off.
     */
    override fun deviceTypes(): List<DeviceType> = listOf(
        DeviceType.BULB_DEVICE,
        DeviceType.TUNABLE_WHITE_COLOR_BULB,
        DeviceType.TUNABLE_WHITE_BULB,
        DeviceType.PLUG,
        DeviceType.DIMMER
    )

    /**
     * A getter, not a stored value, so each access builds a fresh ChipInfo with freshly read
     * strings.
     */
    override val itemType: ChipInfo get() = ChipInfo(
        type = MonitorType.LIGHTS,
        title = context.getString(R2.string.device_category_lights),
        subtitle = context.getString(R2.string.device_category_lights_tile),
        icon = R2.drawable.ic_icon_bulb
    )

    /**
     * The order is empty, on, off, error, which is not the order getStateLabel indexes.
     */
    override fun allStates(): List<String> {
        return listOf(
            context.getString(R2.string.status_empty),
            context.getString(R2.string.status_on),
            context.getString(R2.string.status_off),
            context.getString(R2.string.status_error)
        )
    }

    override fun selectStateText(): String {
        // This is the raw key that stateText and summaryText test for, not a localized label.
        return "on"
    }

    /**
     * Anything but "on", including an empty or unknown state, yields the switch-off action text.
     */
    override fun stateText(state: String): String {
        return when (state) {
            "on" -> context.getString(R2.string.action_switch_on)
            else -> context.getString(R2.string.action_switch_off)
        }
    }

    /**
     * Option states are the raw keys "on" and "off", not the localized labels used by
     * describeDevice.
     */
    override val capabilities: List<ScaleConfig> get() {
        val options = mutableListOf<ScaleConfig>()
        options.add(
            ScaleConfig(
                stateText("on"),
                "on"
            )
        )
        options.add(
            ScaleConfig(
                stateText("off"),
                "off"
            )
        )
        return options
    }

    /**
     * The order here (error, on, off) differs from allStates, which starts with an empty
     * label; an unmatched state, including "on" and "off" as raw keys rather than localized
     * labels, returns -1.
     */
    override fun getStateLabel(state: String): Int {
        return listOf(
            context.getString(R2.string.status_error),
            context.getString(R2.string.status_on),
            context.getString(R2.string.status_off)
        ).indexOf(state)
    }

    override fun summaryText(
        devices: List<LiveData<DeviceModel>>,
        state: String
    ): String {
        // With no devices, the all-off text is returned whatever state is requested.
        if (devices.isEmpty()) {
            return context.getString(R2.string.lights_summary_all_off)
        }
        var onCount = 0
        var offlineCount = 0
        // Entries whose value is still null are counted neither as offline nor as on.
        devices.forEach { lightsDevice ->
            lightsDevice.value?.let {
                if (it.isDeviceConnected.not()) {
                    offlineCount++
                } else if (isDeviceOn(it)) {
                    onCount++
                }
            }
        }
        // Only offline devices leave the total, so null-value entries stay in it and read as off.
        // For example, 5 devices with 1 disconnected, 1 null and 2 on give total 4, so the off
        // summary says 2 of 4.
        val total = devices.size - offlineCount

        // Any state other than the raw "on" key produces the off summary.
        return if (state == "on") {
            context.getString(R2.string.lights_summary_on_of_total,
                onCount,
                total
            )
        } else {
            context.getString(R2.string.lights_summary_off_of_total,
                total - onCount,
                total
            )
        }
    }


    override fun describeDevice(device: DeviceModel): String {
        // Connection is checked first, so a disconnected bulb whose level is above zero still
        // reads as error.
        if (device.isDeviceConnected.not()) {
            return context.getString(R2.string.status_error)
        }
        return if (isDeviceOn(device)) {
            context.getString(R2.string.status_on)
        } else {
            context.getString(R2.string.status_off)
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun chipText(
        currentChip: String,
        devices: List<LiveData<DeviceModel>>
    ): String {
        var offlineCount = 0
        var onCount = 0

        devices.forEach { lightsDevice ->
            lightsDevice.value?.let {
                if (it.isDeviceConnected.not()) {
                    offlineCount++
                } else if (isDeviceOn(it)) {
                    onCount++
                }
            }
        }
        // Whatever is neither offline nor on is off, including null-value entries. For example, 6
        // devices with 2 disconnected and 3 on give offCount 1.
        val offCount = devices.size - offlineCount - onCount

        // Chips are matched by their localized status labels, so this stays in step with
        // describeDevice and getStateLabel only while all three use the same strings; anything
        // else falls back to the total count.
        return when(currentChip) {
            // Branch labels are looked up in order and the first equal string wins.
            context.getString(R2.string.status_on) -> {
                context.resources
                    .getQuantityString(R2.plurals.lights_active_amount, onCount, onCount)
            }
            context.getString(R2.string.status_off) -> {
                context.resources.getQuantityString(
                    R2.plurals.lights_offline_amount,
                    offCount,
                    offCount
                )
            }
            context.getString(R2.string.status_error) -> {
                context.resources.getQuantityString(
                    R2.plurals.lights_unreachable_amount,
                    offlineCount,
                    offlineCount
                )
            }
            else -> {
                // This count includes offline and null-value devices.
                context.resources.getQuantityString(
                    R2.plurals.lights_amount,
                    devices.size,
                    devices.size
                )
            }
        }
    }

    // Bulbs and dimmers count as on above zero brightness; plugs report their switch state.
    private fun isDeviceOn(state: DeviceModel): Boolean = when (state) {
        is TunableWhiteBelnoVexState -> {
            state.level > 0
        }

        is TunableWhiteBulbState -> {
            state.level > 0
        }

        is BulbState -> {
            state.level > 0
        }

        is DimmerState -> {
            state.levelInt > 0
        }

        is Plug -> {
            state.isOn
        }

        else -> {
            // Unrecognized models count as off, so chipText puts them in offCount.
            false
        }
    }
}
