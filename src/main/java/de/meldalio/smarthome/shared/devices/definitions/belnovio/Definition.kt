/*
 * Builds the device definition for "belnovio" vacuum robots through the defineDevice builder. It
 * maps the device state to an icon and a localized label, and picks the command sent when the
 * device is triggered. It also builds the compact and detailed remote views, lists the automation
 * actions, and applies incoming property updates to the device. The action block and remoteLevelB
 * share the "CLEAN_ALL" option value and the same parking and paused checks. Each update returns a
 * modified copy of BelnovioDevice.
 */
@file:JvmName("Definition")

package de.meldalio.smarthome.shared.devices.definitions.belnovio

import presentation.AutomationItem
import presentation.RemoteLevelAInfo
import presentation.RemoteLevelBData
import presentation.TimeFormatter
import de.meldalio.smarthome.shared.devices.core.AppLink
import de.meldalio.smarthome.shared.devices.core.DeviceDefinition
import de.meldalio.smarthome.shared.devices.core.LabeledOption
import de.meldalio.smarthome.shared.devices.core.ValueConverter
import de.meldalio.smarthome.shared.devices.core.defineDevice
import de.meldalio.smarthome.shared.devices.core.sortKey
import kotlin.math.roundToInt

public val BelnovioDefinition: DeviceDefinition = defineDevice {
    type {
        "belnovio"
    }

    stateModel {
        // The when is used as an expression without an else branch, so every BelnovioState value
        // needs a branch here, and adding a state will not compile until it gets one.
        when (device().state()) {
            BelnovioState.READY ->
                result(
                    BelnovioIcon.READY_ICON,
                    label("device_roxxter_vacuum_status01")
                )
            // PAUSED shows the same icon as READY and differs only in its label.
            BelnovioState.PAUSED ->
                result(
                    BelnovioIcon.READY_ICON,
                    label("device_roxxter_vacuum_status13")
                )
            // Only CHARGING picks its icon at runtime, from the battery level through iconFor.
            BelnovioState.CHARGING ->
                result(
                    iconFor(device()),
                    label("device_roxxter_vacuum_status02")
                )
            // The label receives cleaningMode() as an argument, so the status text names the
            // active mode.
            BelnovioState.CLEANING ->
                result(
                    BelnovioIcon.MOVING_ICON,
                    label("device_roxxter_vacuum_status03", device().cleaningMode())
                )
            BelnovioState.ERROR ->
                result(
                    BelnovioIcon.ERROR_ICON,
                    label("device_roxxter_vacuum_status04")
                )
            BelnovioState.STUCK ->
                result(
                    BelnovioIcon.STUCK_ICON,
                    label("device_roxxter_vacuum_status06")
                )
            BelnovioState.DUSTBOX_MISSING ->
                result(
                    BelnovioIcon.DUSTBOX_MISSING_ICON,
                    label("device_roxxter_vacuum_status07")
                )
            BelnovioState.LIFTED ->
                result(
                    BelnovioIcon.LIFTED_ICON,
                    label("device_roxxter_vacuum_status08")
                )
            BelnovioState.PARKING ->
                result(
                    BelnovioIcon.PARKING_ICON,
                    label("device_roxxter_vacuum_status10")
                )
            BelnovioState.LOST ->
                result(
                    BelnovioIcon.LOST_ICON,
                    label("device_roxxter_vacuum_status11")
                )
            BelnovioState.DUSTBOX_FULL ->
                result(
                    BelnovioIcon.DUSTBOX_FULL_ICON,
                    label("device_roxxter_vacuum_status05")
                )
            BelnovioState.CONNECTION_LOST ->
                result(
                    BelnovioIcon.CONNECTION_LOST_ICON,
                    label("device_roxxter_vacuum_statusb01")
                )
            // EXPLORING shares MOVING_ICON with CLEANING, and remoteLevelB also shows elapsed time
            // for both.
            BelnovioState.EXPLORING ->
                result(
                    BelnovioIcon.MOVING_ICON,
                    label("device_roxxter_vacuum_status12")
                )
        }
    }

    serializer {
        BelnovioDevice.serializer()
    }

    action {
        // The order of these checks matters. While parking, a goHome action is always sent and any
        // chosen value is ignored. While paused, the robot resumes. Only after both checks does
        // the chosen option count, matching remoteLevelB, which offers no options in those two
        // states.
        when {
            device().isParking() -> BelnovioActions.goHome()
            device().isPaused() -> BelnovioActions.resume()
            // "CLEAN_ALL" is the extra option appended to the map list in remoteLevelB
            value() == "CLEAN_ALL" -> BelnovioActions.cleanAll()
            // A null value falls back to defaultAction(). A value such as "2" becomes
            // cleanMap("2"), where "2" is a key from programMaps.
            device().hasMapOptions() -> BelnovioActions.cleanMap(
                value() ?: device().defaultAction()
            )
            else -> BelnovioActions.cleanAll()
        }
    }

    remoteLevelA {
        // The constructor arguments are positional, so their order must match RemoteLevelAInfo.
        info().let {
            RemoteLevelAInfo(
                it.identity(),
                device().name,
                it.id(),
                device().isReady(),
                device().isParking()
            )
        }
    }

    remoteLevelB {
        val vacuum = label("device_roxxter_vacuum_label")
        val enabled = device().isReady()
        // The button text follows the same parking and paused precedence as the action block.
        var toggleLabel = when {
            device().isParking() -> label("device_roxxter_vacuum_park")
            device().isPaused() -> label("device_roxxter_vacuum_continue")
            else -> label("device_roxxter_vacuum_start")
        }
        var startLabel = label("device_roxxter_vacuum_start")
        // Each map entry becomes an option showing the map name (value) and sending the map key.
        // The options are sorted descending by the key's sortKey. "CLEAN_ALL" is appended after
        // sorting, so it always comes last.
        val options = when {
            device().isParking() || device().isPaused() -> emptyList()
            else -> device().programMaps().map {
                LabeledOption(
                    label("device_roxxter_vacuum_actoroptionmap", it.value),
                    it.key
                )
            }.sortedByDescending { it.key().sortKey() } + LabeledOption(
                label("device_roxxter_vacuum_clean_all"),
                "CLEAN_ALL"
            )
        }

        val info = this.info()
        val identity = info.identity()
        val id = info.id()
        // The battery value is rounded to the nearest whole percent, so 57.5 is shown as 58.
        val battery = label(
            "device_roxxter_details_battery",
            device().batteryPercent().roundToInt().toString()
        )
        // Elapsed time is only shown while the robot is cleaning or exploring. In all other states
        // it is null.
        val elapsedTime = when (device().state()) {
            BelnovioState.CLEANING,
            BelnovioState.EXPLORING -> label(
                "device_roxxter_vacuum_elapsedtime",
                TimeFormatter.format(device().elapsedSeconds())
            )
            else -> null
        }
        val appLink = AppLink(
            name = label("device_roxxter_vacuum_openapp"),
            value = "",
            packageName = "com.bshg.homeconnect.android.release"
        )

        // The arguments are positional, so this order must match the RemoteLevelBData constructor.
        RemoteLevelBData(
            vacuum,
            identity,
            id,
            battery,
            elapsedTime,
            toggleLabel,
            enabled,
            options,
            startLabel,
            appLink
        )
    }

    automationLevelA {
        AutomationItem(
            icon = BelnovioIcon.AUTOMATION_ICON,
            name = device().name,
            details = when (device().action.type()) {
                "CLEAN_MAP" ->
                    label(
                        "device_roxxter_vacuum_actoroptionmap",
                        device().selectedMap()
                    )
                "CLEAN_ALL" ->
                    label("device_roxxter_vacuum_actoroptionall")
                "GO_HOME" ->
                    label("device_roxxter_vacuum_actoroptionstop")
                else -> ""
            }
        )
    }

    automationActions {
        // Unlike the remote options, this sorts ascending and by the map name's sortKey, not the
        // key. Each (key, name) pair adds a cleanMap(key) action.
        device().programMaps().toList().sortedBy { it.second.sortKey() }
            .forEach {
                add(
                    label("device_roxxter_vacuum_actoroptionmap", it.second),
                    BelnovioActions.cleanMap(it.first)
                )
            }
        // Clean-all and go-home are added after the maps, so they are always the last two entries,
        // in this order.
        add(
            label("device_roxxter_vacuum_actoroptionall"),
            BelnovioActions.cleanAll()
        )
        add(
            label("device_roxxter_vacuum_actoroptionstop"),
            BelnovioActions.goHome()
        )
    }

    updateDevice {
        when (name) {
            "batteryLevel" -> device.copy(batteryLevel = value.toDouble())
            "lifted" -> device.copy(lifted = isValidJson(value))
            "dustBoxFull" -> device.copy(dustBoxFull = isValidJson(value))
            "batteryChargingConnection" -> device.copy(batteryChargingConnection = value)
            "dustBoxInserted" -> device.copy(dustBoxInserted = isValidJson(value))
            "dockingStationNotFound" -> device.copy(dockingStationNotFound = isValidJson(value))
            "programMap" -> device.copy(programMap = value)
            "state" -> device.copy(state = value)
            "stuck" -> device.copy(stuck = isValidJson(value))
            "value" -> device.copy(value = ValueConverter.parse(value))
            "programMaps" -> device.copy(programMaps = fromJson(value))
            "programPhase" -> device.copy(programPhase = value)
            "programElapsed" -> device.copy(programElapsed = value.toDouble())
            else -> null
        }
    }
}

/**
 * The critical power check runs first, so it wins when both power checks hold. A device that fails
 * both checks gets the plain charging icon.
 */
private fun iconFor(belnovioDevice: BelnovioDevice) = when {
    belnovioDevice.isCriticalPower() -> BelnovioIcon.CRITICAL_POWER_ICON
    belnovioDevice.isLowPower() -> BelnovioIcon.LOW_POWER_ICON
    else -> BelnovioIcon.CHARGING_ICON
}
