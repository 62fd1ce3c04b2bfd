/*
 * Fills every cached remote button with empty actions for each of its trigger types, then asks the
 * gateway plugin for key bindings with keyVersion 3 and overwrites those actions from the returned
 * commands. Each binding names a button, a trigger type and a JSON command list. Short presses
 * split into PRESS and PRESS_AGAIN slots, and other triggers write one slot per command. The
 * defaults are set synchronously before the call, and a KeyBindingEvent is posted only after the
 * bindings have been applied.
 */
package remotecontrol

import app.core.ErrorConsumer
import app.core.EventBus
import de.meldalio.smarthomeb2c.commons.event.device.KeyBindingEvent

import app.device.DeviceCopier

import app.devicemenu.DeviceRepository

import app.remotecontrol2.DeviceCommandMapper

import android.annotation.SuppressLint

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import de.meldalio.networking.enums.PressType
import de.meldalio.networking.enums.ShortPressType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import de.meldalio.smarthome.android.data.remotecontrol.KeyDeviceAssignedAction
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller
import de.meldalio.smarthomeb2c.scenes.ScenesManager

import io.reactivex.schedulers.Schedulers

class RemoteControlButtonHandler(
    private val b2CPluginCaller: B2CPluginCaller,
    private val remoteControlCache: DeviceRegistry,
    private val remoteControlManager: DeviceRepository,
    private val scenesManager: ScenesManager,
    private val dataUtils: DeviceCopier,
) {

    /**
     * Builds one KeyDeviceAssignedAction and stores it in the button's properties under
     * triggerType, replacing any earlier entry; a null command leaves the slot untouched. The type
     * is decided by checks in order, with each later match overriding: scene, home, alarm, then
     * device. So a command with both sceneId and uid ends as DEVICE.
     */
    private fun assignTriggerAction(
            command: JsonObject?,
            triggerType: String,
            remoteControlVirtualButton: VirtualButton){

        if(command == null){ return }

        val actionCommandName = command.get("command").asString

        var targetId: String? = null
        var targetName: String? = null
        var homeState: String? = null

        var keyDeviceType = KeyDeviceAssignedAction.KeyDeviceType.EMPTY
        var sceneId: String? = null

        var targetDevice: DeviceModel? = null

        if(command.has("sceneId")) {
            //set type scene
            keyDeviceType = KeyDeviceAssignedAction.KeyDeviceType.SCENE

            sceneId = command.get("sceneId").asString
            // An unknown scene ID aborts the whole assignment, so the slot keeps its previous
            // action.
            val scene = scenesManager.getSceneById(sceneId) ?: return

            targetName = scene.id
            targetId = scene.homeId

        }

        if(command.has("homeState")){
            //set type home
            keyDeviceType = KeyDeviceAssignedAction.KeyDeviceType.HOME

            // Resolves to PRESENT when the command says PRESENT; otherwise to AWAY unless an
            // active flag parses as true, e.g. homeState AWAY with active "true" gives PRESENT.
            homeState = "PRESENT"
            if("PRESENT" != command.get("homeState").asString){
                homeState = "AWAY"
                if(command.has("active")){
                    if(java.lang.Boolean.parseBoolean(command.get("active").asString)){
                        homeState = "PRESENT"
                    }
                }
            }
        }

        if(command.get("command").asString == "activateAlarmSystem"
                || command.get("command").asString == "deactivateAlarmSystem"){
            //set type alarm
            keyDeviceType = KeyDeviceAssignedAction.KeyDeviceType.ALARM
        }

        if (command.has("uids") || command.has("uid")) {

            // Only the first entry of uids is used.
            val targetDeviceId = if(command.has("uids")) {
                command.getAsJsonArray("uids").get(0).asString
            }else{
                command.get("uid").asString
            }

            // The command is applied to the result of dataUtils.copy, not to the registry's
            // device. If the device is not cached, targetDevice stays null but the type is still
            // DEVICE.
            val dev = remoteControlCache.getDevice(targetDeviceId)
            if (dev != null) {
                targetDevice = dataUtils.copy(dev)
                DeviceCommandMapper.applyCommand(targetDevice, command)
            }
            keyDeviceType = KeyDeviceAssignedAction.KeyDeviceType.DEVICE
        }

        // PRESS gets 0, PRESS_AGAIN 1, DOUBLE_PRESS 2 and anything else 3, the same orders
        // assignDefaultActions uses.
        val triggerOrder =  when {
            triggerType == ShortPressType.PRESS.type -> 0
            triggerType == ShortPressType.PRESS_AGAIN.type -> 1
            triggerType == PressType.DOUBLE_PRESS.type -> 2
            else -> 3
        }

        remoteControlVirtualButton.properties[triggerType] = KeyDeviceAssignedAction(
            triggerType,
            remoteControlVirtualButton.uuid,
            actionCommandName,
            homeState, sceneId, targetName, targetId,
            targetDevice, keyDeviceType, triggerOrder)
    }

    /**
     * Fill remote control key model with default commands - do nothing
     * */
    private fun assignDefaultActions(){

        // A SHORT_PRESS trigger yields two slots, PRESS and PRESS_AGAIN; buttons with null
        // triggerTypes get none.
        remoteControlCache.remotes.forEach { button ->

            if(button.triggerTypes != null) {

                button.triggerTypes.forEach { triggerType ->

                    if (triggerType == PressType.SHORT_PRESS.type) {
                        button.properties[ShortPressType.PRESS.type] = createEmptyAction(ShortPressType.PRESS.type, button.uuid, 0)
                        button.properties[ShortPressType.PRESS_AGAIN.type] = createEmptyAction(ShortPressType.PRESS_AGAIN.type, button.uuid, 1)

                    } else {
                        button.properties[triggerType] = createEmptyAction(triggerType, button.uuid, if(triggerType == PressType.DOUBLE_PRESS.type) 2 else 3)
                    }
                }
            }
        }
    }

    private fun createEmptyAction(triggerType: String, buttonUid: String, inputTriggerOrder: Int): KeyDeviceAssignedAction {
        return KeyDeviceAssignedAction(triggerType, buttonUid, null, null, null,null,null, null, KeyDeviceAssignedAction.KeyDeviceType.EMPTY,  inputTriggerOrder)
    }

    /**
     * Maps short press commands into PRESS and PRESS_AGAIN assigned actions of the current button.
     * */
    private fun assignShortPressCommands(commandsArray: JsonArray, currentButton: VirtualButton){

        // Arrays with zero or more than two commands leave both short-press slots unchanged.
        when {
            commandsArray.size() == 1 -> {

                // Only PRESS is given; PRESS_AGAIN keeps its default empty action

                assignTriggerAction(commandsArray[0].asJsonObject, ShortPressType.PRESS.type, currentButton)
                assignTriggerAction(null, ShortPressType.PRESS_AGAIN.type, currentButton)
            }

            commandsArray.size() == 2 -> {

                assignTriggerAction(commandsArray[0].asJsonObject, ShortPressType.PRESS.type, currentButton)
                assignTriggerAction(commandsArray[1].asJsonObject, ShortPressType.PRESS_AGAIN.type, currentButton)
            }
            else -> {
                //Do nothing
            }
        }
    }

    private fun applyKeyBindings(keyBindings: Array<JsonObject>?){
        keyBindings?.forEach { keyBinding ->

            if(keyBinding.has("buttonUid")){
                // Bindings without buttonUid, or for an unknown button, are skipped.
                val currentButton = remoteControlCache.getRemoteByUuid(keyBinding["buttonUid"].asString)
                if (currentButton != null) {

                    val triggerType = keyBinding.get("triggerType").asString
                    val commandsArray = keyBinding.get("commands").asJsonArray
                    val lastTriggerTime = keyBinding.get("lastTriggerTime").asLong

                    // lastUpdated only moves forward: a value of 100 stays 100 against a trigger
                    // time of 80, and becomes 120 against 120.
                    if(currentButton.lastUpdated < lastTriggerTime){
                        currentButton.lastUpdated = lastTriggerTime
                    }

                    if (triggerType == PressType.SHORT_PRESS.type) {
                        assignShortPressCommands(commandsArray, currentButton)
                    } else {
                        // Every command writes the same triggerType slot, so with several commands
                        // only the last remains.
                        commandsArray.forEach {
                            assignTriggerAction(it.asJsonObject, triggerType, currentButton)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores the bindings and only signals listeners that they have been handled.
     */
    private object PostEventCallback : Function1<Array<JsonObject>, Unit> {
        override fun invoke(p1: Array<JsonObject>) {
            EventBus.post(KeyBindingEvent())
        }
    }

    @SuppressLint("CheckResult")
    fun loadKeyBindings(){
        assignDefaultActions()
        val parameters = HashMap<String, Any>()
        parameters["keyVersion"] = 3

        // The response is parsed into an array of JSON objects; on error ErrorConsumer receives it
        // and the default empty actions stay in place.
        b2CPluginCaller.call("listKeyBindings", parameters, Array<JsonObject>::class.java)
            .doAfterSuccess { PostEventCallback(it) }
            .subscribeOn(Schedulers.io())
            .subscribe({ keyBindings -> applyKeyBindings(keyBindings) }, ErrorConsumer())
    }
}
