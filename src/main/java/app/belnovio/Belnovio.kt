/*
 * Models a robot vacuum as an immutable, serializable record and turns its raw flags and state
 * strings into one display state, program names and a start check. getDisplayState tests the
 * hardware flags first, then checks built from state, programPhase and the battery fields, so an
 * earlier match hides any later one. update, copy and cloneDevice never change the instance; each
 * returns a new one through the data-class copy. programMaps links program keys such as programMap
 * to their names.
 */
package app.belnovio

import app.automation10.Device2
import app.automation10.DeviceAction2
import app.automation10.DeviceActionSerializer
import app.automation10.DeviceStatus
import app.automation10.DeviceStatusSerializer
import app.automation10.DeviceTag
import app.automation10.OnOffState
import app.automation10.equalsAnyIgnoreCase
import app.automation10.equalsNullableIgnoreCase
import app.automation10.notEqualsNullableIgnoreCase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default value, such as dustBoxInserted, lifted, dockingStationNotFound and
 * stuck, must be present when deserializing; parentUuid and batteryState are read from the keys
 * parent_uuid and batteryLow.
 */
@Serializable
@SerialName("de.meldalio.smarthome.shared.devices.definitions.belnovio.Belnovio")
data class Belnovio(
    @SerialName("parent_uuid")
    override val parentUuid: String,
    override val name: String = "",
    @Serializable(with = DeviceStatusSerializer::class)
    override val status: DeviceStatus,
    @SerialName("batteryLow")
    override val batteryState: OnOffState = OnOffState.OFF,
    override val uuid: String,
    override val type: String,
    /**
     * UUID of the room to which this device belongs
     */
    override val roomUuid: String = "",
    /**
     * Name/nickname of the room to which this device belongs
     */
    override val roomName: String = "",
    override val setupConfigUid: String = "",
    override val firmware: String = "",
    override val model: String = "",
    private val programMaps: Map<String, String> = mapOf(),
    private val dustBoxInserted: Boolean,
    private val lifted: Boolean,
    private val programMap: String = "",
    private val programElapsed: Double = 0.0,
    private val dockingStationNotFound: Boolean,
    private val stuck: Boolean,
    private val batteryLevel: Double = 100.0,
    private val dustBoxFull: Boolean = false,
    private val batteryChargingConnection: String = "",
    private val programPhase: String = "",
    @Serializable(with = DeviceActionSerializer::class)
    private val value: DeviceAction2 = VacuumActions.cleanAll(),
    private val state: String = "",
) : Device2 {

    /**
     * Every instance gets these same four tags, and hasTag answers only from this list.
     */
    private val tags: List<DeviceTag> = listOf(
        DeviceTag.REMOTE_CONTROLLABLE,
        DeviceTag.TRIGGER,
        DeviceTag.SIMPLE_ACTION_RULE_DEVICE,
        DeviceTag.SIMPLE_ACTION_SCENE_DEVICE
    )

    /**
     * The first match wins, so a device that is both stuck and missing its dust box reports STUCK;
     * an OFFLINE status is reached only when no other branch matches, so an offline device whose
     * state is "run" still shows CLEANING.
     */
    fun getDisplayState(): VacuumState {
        return when {
            stuck -> {
                VacuumState.STUCK
            }
            !dustBoxInserted -> {
                VacuumState.DUSTBOX_MISSING
            }

            lifted -> {
                VacuumState.LIFTED
            }

            dustBoxFull -> {
                VacuumState.DUSTBOX_FULL
            }

            // Because isUnreachable returns false, this branch depends only on
            // dockingStationNotFound.
            isLost() -> {
                VacuumState.LOST
            }

            hasError() -> {
                VacuumState.ERROR
            }

            isExploring() -> {
                VacuumState.EXPLORING
            }

            // Exploring is checked first, so this branch catches running phases other than
            // exploring and returning to base.
            isCleaning() -> {
                VacuumState.CLEANING
            }

            isCharging() -> {
                VacuumState.CHARGING
            }
            isReturningToBase() -> {
                VacuumState.PARKING
            }

            isPaused() -> {
                VacuumState.PAUSED
            }

            status == DeviceStatus.OFFLINE -> {
                VacuumState.CONNECTION_LOST
            }
            else -> {
                VacuumState.READY
            }
        }
    }

    fun getProgramName(): String {
        // Returns an empty string when programMap is not a key of programMaps.
        return programMaps.get(programMap) ?: ""
    }

    fun getProgramMaps(): Map<String, String> {
        return programMaps
    }

    fun hasProgramMaps(): Boolean {
        return programMaps.isNotEmpty()
    }

    override fun update(name: String?, roomUuid: String?, roomName: String?, value: DeviceAction2?)
            : Belnovio
    {
        // A null argument keeps the current value, and every field not named here is carried over
        // unchanged.
        return copy(
            name = name ?: this.name,
            roomUuid = roomUuid ?: this.roomUuid,
            roomName = roomName ?: this.roomName,
            value = value ?: this.value
        )
    }

    /**
     * The default clean-all action is replaced by the action for the selected [programMap]
     */
    override val action: DeviceAction2 get() {
        // For example, with programMap "SettingMap2" a clean-all value becomes
        // VacuumActions.cleanMap("SettingMap2"). Any other value is returned unchanged.
        return if (VacuumActions.isCleanAll(value)) VacuumActions.cleanMap(programMap) else value
    }

    /**
     * Unlike cloneDevice, this passes value through VacuumActions.toggleHomeAction before copying.
     */
    override fun copy(): Belnovio {
        return copy(value = VacuumActions.toggleHomeAction(value))
    }

    fun isRunning(): Boolean {
        return state.equalsNullableIgnoreCase("run")
    }

    fun getProgramElapsed(): Double {
        return programElapsed
    }

    fun hasError(): Boolean {
        // The match ignores case, so "ERROR" or "ActionRequired" also counts as an error.
        return state.equalsAnyIgnoreCase(
            "error",
            "inactive",
            "actionRequired"
        )
    }


    fun isLost(): Boolean {
        return isUnreachable() || dockingStationNotFound
    }

    fun isUnreachable() : Boolean {
        return false
    }


    //special case - belnovio is reaching base and is still "running"
    fun isReturningToBase() : Boolean {
        // Both conditions must hold: with programPhase "movingToHome" and state "pause" this is
        // false, and the display state falls through to PAUSED.
        return (programPhase.equalsNullableIgnoreCase("movingToHome")
                || programPhase.equalsNullableIgnoreCase("searchingBaseStation")) && isRunning()
    }

    fun isPaused() : Boolean {
        return state.equalsNullableIgnoreCase("pause")
    }


    fun isExploring() : Boolean {
        return programPhase.equalsNullableIgnoreCase("exploring") && isRunning()
    }

    /**
     * Retrieves battery level as floating point
     * @note [isCharging] takes into account [batteryChargingConnection] as well as the battery level
     */
    fun getBatteryLevel(): Double {
        return batteryLevel;
    }

    /**
     * Program name for the parameter of the current [action], falling back to [getProgramName]
     */
    fun getActionProgramName() : String {
        // Looks up the param of the derived action, so a clean-all value is looked up through its
        // cleanMap form.
        return programMaps[action.param] ?: getProgramName();
    }

    /**
     * Prefers "SettingMap1" when present; otherwise it takes the first key in map order, and on an
     * empty programMaps first() throws NoSuchElementException, so call hasProgramMaps beforehand.
     */
    fun getDefaultProgramMapKey() : String {
        return if(programMaps.containsKey("SettingMap1")) {
            "SettingMap1"
        } else {
            programMaps.keys.first()
        }
    }

    fun isBatteryLevelLow(): Boolean {
        // The comparison is strict: 59.5 counts as low, 60.0 does not.
        return batteryLevel < 60.0
    }

    /**
     * Detects 'charging' state using [batteryChargingConnection] and [batteryLevel]
     * @return true if the device is signaling that it is currently charging
     */
    fun isCharging(): Boolean {
        // A connected device at exactly 100 is not treated as charging and falls through to the
        // later display states.
        return (batteryChargingConnection.equalsNullableIgnoreCase("connected") && batteryLevel < 100)
    }

    fun isCleaning() : Boolean {
        return isRunning() && !isReturningToBase()
    }

    fun isBatteryCritical() : Boolean {
        // Any critical level is also below the low threshold of 60.
        return batteryLevel < 20
    }

    /**
     * True unless the device is inactive, charging with a low battery, returning to base or lifted
     */
    fun canStart(): Boolean {
        // While charging, the device may start only at 60 or above: charging at 50 blocks a start,
        // while charging at 80 allows it if the other conditions hold.
        return state.notEqualsNullableIgnoreCase("inactive") && (!isCharging() || !isBatteryLevelLow())
                && !isReturningToBase() && !lifted
    }


    override fun hasTag(tag: DeviceTag): Boolean {
        return tags.contains(tag)
    }

    override fun cloneDevice(): Belnovio {
        // Passes the same value, so the result equals this instance in every constructor field.
        return copy(value = value)
    }
}
