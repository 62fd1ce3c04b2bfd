/*
 * Builds the robot vacuum's device definition by registering callbacks with the builder: a type
 * string, a state model, a serializer, the primary action, two remote items, an automation header,
 * automation entries and a property updater. The state model turns getDisplayState into an icon
 * and translated text, and both remote items reuse that result through deviceWithState.state. The
 * primary action and the level B button label check the device in the same order: cleaning first,
 * then paused, then start. Property updates return a modified copy of the device and leave the
 * original untouched.
 */
package app.belnovio

import app.automation10.Device2
import app.automation10.DeviceActionCodec
import app.automation10.DeviceAction2
import app.automation10.DeviceDefinitionBuilder
import app.automation10.DeviceRequest
import app.automation10.DeviceWithEntryList
import app.automation10.DeviceWithParam
import app.automation10.DeviceWithState
import app.automation10.LabeledValue
import app.automation10.MultiPlatformLink
import app.automation10.StateMapScope
import app.automation10.StateModel
import app.automation10.defineDevice
import app.automation10.foldGermanUmlauts
import app.devices.items.ActionItem
import app.devices.items.ItemHeader
import app.devices.items.TitledItem
import app.devices.items.ToggleItem
import app.devices.items.formatDuration
import app.belnovio.DeviceIcon.*
import kotlin.math.roundToInt
import kotlinx.serialization.KSerializer

/**
 * Defines the robot vacuum: its type, states, actions, items and property updates.
 */
@Suppress("ObjectLiteralToLambda")
val definition = defineDevice<Belnovio>(object : (DeviceDefinitionBuilder<Belnovio>) -> Unit {
    override fun invoke(modelBuilder: DeviceDefinitionBuilder<Belnovio>) {
        modelBuilder.defineType(object : () -> String {
            override fun invoke() = "belnovio"
        })

        // The when has a branch for every VacuumState and no else branch, so adding an enum
        // constant fails to compile until it gets a branch here. Only CLEANING passes an argument
        // to its text, the program name from getProgramName.
        modelBuilder.stateModel(object : (StateMapScope<Belnovio>) -> StateModel {
            override fun invoke(stateModel: StateMapScope<Belnovio>): StateModel {
                return when (stateModel.device.getDisplayState()) {
                    VacuumState.READY -> stateModel.state(
                        READY_ICON,
                        stateModel.translate("device_roxxter_vacuum_status01"),
                    )

                    // PAUSED shares READY_ICON, so only the translated text tells the two states
                    // apart.
                    VacuumState.PAUSED -> stateModel.state(
                        READY_ICON,
                        stateModel.translate("device_roxxter_vacuum_status13"),
                    )

                    // CHARGING is the only state whose icon depends on the battery; iconFor checks
                    // critical before low, so a battery that is both shows CRITICAL_POWER_ICON.
                    VacuumState.CHARGING -> stateModel.state(
                        iconFor(
                            stateModel.device
                        ),
                        stateModel.translate("device_roxxter_vacuum_status02"),
                    )

                    VacuumState.CLEANING -> stateModel.state(
                        MOVING_ICON,
                        stateModel.translate(
                            "device_roxxter_vacuum_status03",
                            stateModel.device.getProgramName(),
                        )
                    )

                    VacuumState.ERROR -> stateModel.state(
                        ERROR_ICON,
                        stateModel.translate("device_roxxter_vacuum_status04"),
                    )

                    VacuumState.STUCK -> stateModel.state(
                        STUCK_ICON,
                        stateModel.translate("device_roxxter_vacuum_status06"),
                    )

                    VacuumState.DUSTBOX_MISSING -> stateModel.state(
                        DUSTBOX_MISSING_ICON,
                        stateModel.translate("device_roxxter_vacuum_status07"),
                    )

                    VacuumState.LIFTED -> stateModel.state(
                        LIFTED_ICON,
                        stateModel.translate("device_roxxter_vacuum_status08"),
                    )

                    VacuumState.PARKING -> stateModel.state(
                        PARKING_ICON,
                        stateModel.translate("device_roxxter_vacuum_status10"),
                    )

                    VacuumState.LOST -> stateModel.state(
                        LOST_ICON,
                        stateModel.translate("device_roxxter_vacuum_status11"),
                    )

                    VacuumState.DUSTBOX_FULL -> stateModel.state(
                        DUSTBOX_FULL_ICON,
                        stateModel.translate("device_roxxter_vacuum_status05"),
                    )

                    VacuumState.CONNECTION_LOST -> stateModel.state(
                        CONNECTION_LOST_ICON,
                        stateModel.translate("device_roxxter_vacuum_statusb01"),
                    )

                    // EXPLORING shares MOVING_ICON with CLEANING; these are also the only two
                    // states in which level B shows elapsed time.
                    VacuumState.EXPLORING -> stateModel.state(
                        MOVING_ICON,
                        stateModel.translate("device_roxxter_vacuum_status12"),
                    )
                }
            }
        })

        modelBuilder.defineSerializer(object : () -> KSerializer<out Device2> {
            override fun invoke() = Belnovio.serializer()
        })

        // Checks run in a fixed order and the first match wins, so the device state beats the
        // requested param. Traced: cleaning with param CLEAN_ALL gives goHome; paused with any
        // param gives resume; idle with CLEAN_ALL gives cleanAll; idle with maps and a map key
        // gives cleanMap of that key; idle without maps gives cleanAll and drops the param.
        modelBuilder.action(object : (DeviceWithParam<Belnovio>) -> DeviceAction2 {
            override fun invoke(action: DeviceWithParam<Belnovio>): DeviceAction2 {
                return if (action.device.isCleaning()) {
                    VacuumActions.goHome()
                } else if (action.device.isPaused()) {
                    VacuumActions.resume()
                } else if (action.param == "CLEAN_ALL") {
                    VacuumActions.cleanAll()
                } else if (action.device.hasProgramMaps()) {
                    // A null param picks getDefaultProgramMapKey, so a press without a chosen map
                    // still cleans one map.
                    VacuumActions.cleanMap(action.param ?: action.device.getDefaultProgramMapKey())
                } else VacuumActions.cleanAll()
            }
        })

        // Level A is a toggle whose icon and text come from the state model; canStart and
        // isCleaning are passed as its last two arguments.
        modelBuilder.remoteLevelA(object : (DeviceWithState<Belnovio>) -> ToggleItem {
            override fun invoke(deviceWithState: DeviceWithState<Belnovio>): ToggleItem {
                return ToggleItem(
                    deviceWithState.state.icon,
                    deviceWithState.device.name,
                    deviceWithState.state.text,
                    deviceWithState.device.canStart(),
                    deviceWithState.device.isCleaning(),
                )
            }
        })

        modelBuilder.remoteLevelB(object : (DeviceWithState<Belnovio>) -> TitledItem {
            override fun invoke(deviceWithState: DeviceWithState<Belnovio>): TitledItem {
                // Level B combines the translated label, the state model's icon and text, and
                // battery, elapsed-time and option data. The battery level is rounded before
                // formatting, so 57.6 becomes 58 and 57.4 becomes 57. Elapsed time is given only
                // while the display state is CLEANING or EXPLORING and is null otherwise. The
                // button key follows the action callback's order: park while cleaning, continue
                // while paused, start otherwise.
                return ActionItem(
                    deviceWithState.translate("device_roxxter_vacuum_label"),
                    deviceWithState.state.icon,
                    deviceWithState.state.text,
                    deviceWithState.translate(
                        "device_roxxter_details_battery",
                        deviceWithState.device.getBatteryLevel().roundToInt().toString()
                    ),
                    if (deviceWithState.device.getDisplayState() == VacuumState.CLEANING || deviceWithState.device.getDisplayState() == VacuumState.EXPLORING)
                        deviceWithState.translate(
                            "device_roxxter_vacuum_elapsedtime",
                            deviceWithState.device.getProgramElapsed().formatDuration(),
                        ) else null,
                    deviceWithState.translate(
                        if (deviceWithState.device.isCleaning())
                            "device_roxxter_vacuum_park"
                        else if (deviceWithState.device.isPaused())
                            "device_roxxter_vacuum_continue"
                        else "device_roxxter_vacuum_start"
                    ),
                    deviceWithState.device.canStart(),

                    if (deviceWithState.device.isCleaning() || deviceWithState.device.isPaused())
                        emptyList()
                    else deviceWithState.device.getProgramMaps().map {
                        // Each program map becomes one option whose text is the translated map
                        // name and whose value is the map key, which the action callback passes to
                        // cleanMap. The clean-all option with value CLEAN_ALL is appended after
                        // sorting, so it always stays last and matches the action callback's
                        // CLEAN_ALL check. While cleaning or paused the whole list is empty,
                        // clean-all included, since the action callback ignores the param in those
                        // states.
                        LabeledValue(
                            deviceWithState.translate(
                                "device_roxxter_vacuum_actoroptionmap",
                                it.value,
                            ),
                            it.key
                        )
                    }.sortedWith(object : Comparator<LabeledValue<String>> {
                        // Maps sort ascending by folded label, like the ascending sort in the
                        // automation list.
                        override fun compare(o1: LabeledValue<String>, o2: LabeledValue<String>) =
                            o1.text.foldGermanUmlauts()
                                .compareTo(o2.text.foldGermanUmlauts())

                    }) + LabeledValue(
                        deviceWithState.translate("device_roxxter_vacuum_clean_all"),
                        "CLEAN_ALL"
                    ),
                    deviceWithState.translate("device_roxxter_vacuum_start"),
                    MultiPlatformLink(
                        deviceWithState.translate("device_roxxter_vacuum_openapp"),
                        "",
                        "com.bshg.homeconnect.android.release",
                    ),
                )
            }
        })

        // The header text comes from the stored action's value and uses the same translation keys
        // as the automation entries built below. CLEAN_MAP adds getActionProgramName; any other
        // value, RESUME included, gives an empty string.
        modelBuilder.automationLevelA(object : (DeviceWithState<Belnovio>) -> ItemHeader {
            override fun invoke(deviceWithState: DeviceWithState<Belnovio>): ItemHeader = ItemHeader(
                AUTOMATION_ICON,
                deviceWithState.device.name,
                when (deviceWithState.device.action.value) {
                    "GO_HOME" -> deviceWithState.translate("device_roxxter_vacuum_actoroptionstop")
                    "CLEAN_MAP" -> deviceWithState.translate(
                        "device_roxxter_vacuum_actoroptionmap",
                        deviceWithState.device.getActionProgramName()
                    )

                    "CLEAN_ALL" -> deviceWithState.translate("device_roxxter_vacuum_actoroptionall")
                    else -> ""
                }
            )
        })

        // addEntry is called once per program map, then for clean all, then for stop. Maps are
        // sorted by their names, the map values rather than the keys, comparing both names after
        // foldGermanUmlauts, while the key goes into cleanMap. With no program maps only the
        // clean-all and stop entries are added.
        modelBuilder.automationActions(object : (DeviceWithEntryList<Belnovio>) -> Unit {
            private fun buildActions(entryList: DeviceWithEntryList<Belnovio>) {
                entryList.device.getProgramMaps().entries.sortedWith(object :
                    Comparator<Map.Entry<String, String>> {
                    override fun compare(
                        p0: Map.Entry<String, String>,
                        p1: Map.Entry<String, String>
                    ) = p0.value.foldGermanUmlauts().compareTo(p1.value.foldGermanUmlauts())
                }).forEach {
                    entryList.addEntry(
                        entryList.translate("device_roxxter_vacuum_actoroptionmap", it.value),
                        VacuumActions.cleanMap(it.key)
                    )
                }
                entryList.addEntry(
                    entryList.translate("device_roxxter_vacuum_actoroptionall"),
                    VacuumActions.cleanAll()
                )
                entryList.addEntry(
                    entryList.translate("device_roxxter_vacuum_actoroptionstop"),
                    VacuumActions.goHome()
                )
            }

            override fun invoke(entryList: DeviceWithEntryList<Belnovio>) {
                buildActions(entryList)
            }
        })

        modelBuilder.updateDevice(object : (DeviceRequest<Belnovio>) -> Device2? {
            override fun invoke(request: DeviceRequest<Belnovio>): Device2? {
                return when (request.name) {
                    "batteryLevel" -> request.device.copy(batteryLevel = request.value.toDouble())
                    "lifted" -> request.device.copy(lifted = request.parseBoolean(request.value))
                    "dustBoxFull" -> request.device.copy(
                        dustBoxFull = request.parseBoolean(request.value)
                    )

                    "batteryChargingConnection" -> request.device.copy(batteryChargingConnection = request.value)
                    "dustBoxInserted" -> request.device.copy(
                        dustBoxInserted = request.parseBoolean(request.value)
                    )

                    "dockingStationNotFound" -> request.device.copy(
                        dockingStationNotFound = request.parseBoolean(request.value)
                    )

                    "programMap" -> request.device.copy(programMap = request.value)
                    "state" -> request.device.copy(state = request.value)
                    "stuck" -> request.device.copy(stuck = request.parseBoolean(request.value))
                    "value" -> request.device.copy(value = DeviceActionCodec.parseAction(request.value))
                    "programMaps" -> request.device.copy(
                        programMaps = request.decodeParams(request.value)
                    )

                    "programPhase" -> request.device.copy(programPhase = request.value)
                    "programElapsed" -> request.device.copy(programElapsed = request.value.toDouble())
                    else -> null
                }
            }
        })
    }
})

/**
 * Selects an icon for vacuum state dependent on battery state.
 */
private fun iconFor(device: Belnovio) = if (device.isBatteryCritical()) DeviceIcon.CRITICAL_POWER_ICON else
    if (device.isBatteryLevelLow()) DeviceIcon.LOW_POWER_ICON else DeviceIcon.CHARGING_ICON
