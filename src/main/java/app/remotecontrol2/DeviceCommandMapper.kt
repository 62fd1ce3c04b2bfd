/*
 * Translates device models into outgoing command maps, and writes incoming command JSON back onto
 * the models. toCommandMaps switches on the model's type, casts the model to the matching state
 * class and fills a single map with a target id, a command name and type-specific values.
 * applyCommand reverses this for a subset of types and parses the same value formats, such as
 * comma-joined strings. buildButtonKey chains three helpers over one shared StringBuilder to build
 * a key from a virtual button's layout and state, and isAssigned decides its assigned or
 * unassigned part.
 */
package app.remotecontrol2

import app.device.item.ItemDevice
import app.device.lifx.LifxCleanDevice
import shutter.ShutterDevice
import com.google.gson.JsonObject
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Actionable
import de.meldalio.smarthome.android.data.remotecontrol.BulbState
import de.meldalio.smarthome.android.data.remotecontrol.Camera
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DimmerState
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterDevice
import de.meldalio.smarthome.android.data.remotecontrol.JunkersHotWaterState
import de.meldalio.smarthome.android.data.remotecontrol.KeyDeviceAssignedAction
import de.meldalio.smarthome.android.data.remotecontrol.Plug
import de.meldalio.smarthome.android.data.remotecontrol.Syladex
import de.meldalio.smarthome.android.data.remotecontrol.Thermostat
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBulbState
import de.meldalio.smarthome.android.data.remotecontrol.TunableWhiteBelnoVexState
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton

/**
 * Holds no fields, so every function works only on its arguments and receiver.
 */
object DeviceCommandMapper {

    /**
     * Returns the action itself if it is a Boolean, String, Int, Double or Float,
     * otherwise its string value.
     *
     * @param action the action to normalize.
     */
    private fun normalizeAction(action: Any?): Any? {
        // A null action gives null; the only caller checks for null first, so its later !! never
        // sees null from here.
        if (action == null) return null

        // Primitives and strings are kept as they are, anything else is stored as its string value.
        return when (action) {
            is Boolean, is String, is Int, is Double, is Float -> action
            else -> action.toString()
        }
    }

    /** toCommandMaps and applyCommand in the call form their callers use, DeviceCommandMapper.x(device, ...). */
    @JvmName("toCommandMapsOf")
    fun toCommandMaps(device: DeviceModel): List<Map<String, Any>> = device.toCommandMaps()

    /**
     * Only mutates the model in memory and returns Unit.
     */
    @JvmName("applyCommandTo")
    fun applyCommand(device: DeviceModel, command: JsonObject) = device.applyCommand(command)

    /**
     * Maps a DeviceModel to a list of command maps.
     */
    fun DeviceModel.toCommandMaps(): List<Map<String, Any>> {
        // The returned list always holds exactly one map, even when no branch writes to it, so an
        // unhandled type, a non-Actionable fallback or an item without an action yields a list
        // with one empty map.
        val commands = mutableListOf<Map<String, Any>>()

        val map = hashMapOf<String, Any>()
        // Each branch casts this to its type's state class, so a model whose type and class
        // disagree throws ClassCastException.
        when (type) {
            DeviceType.PLUG -> {
                val plug = this as Plug
                // Commands that can address several devices put an array under "uids", while every
                // setDeviceValue command below puts a single id under "uid".
                map["uids"] = arrayOf(uuid)
                map["command"] = if (plug.isOn()) "turnSwitchOn" else "turnSwitchOff"
            }

            DeviceType.THERMOSTAT -> {
                val thermostat = this as Thermostat
                map["uids"] = arrayOf(uuid)
                map["command"] = "setTargetTemperature"
                map["targetTemperature"] = thermostat.getTemperatureValue()
            }

            DeviceType.SHUTTER_CONTROL, DeviceType.VENETIAN_BLIND -> {
                val shutterDevice = this as ShutterDevice
                map["uids"] = arrayOf(uuid)
                map["command"] = "setBlindsLevel"
                map["level"] = shutterDevice.getLevel()
            }

            DeviceType.DIMMER -> {
                val dimmerState = this as DimmerState
                // A dimmer at zero is switched off with setDeviceValue OFF instead of
                // setSwitchLevel with level 0.
                if (dimmerState.isZero()) {
                    // Use setDeviceValue command to set to OFF.
                    map["uid"] = uuid
                    map["command"] = "setDeviceValue"
                    map["value"] = "OFF"
                } else {
                    map["uids"] = arrayOf(uuid)
                    map["command"] = "setSwitchLevel"
                    map["level"] = Integer.valueOf(dimmerState.getLevel())
                }
            }

            DeviceType.CAMERA -> {
                val camera = this as Camera
                map["uids"] = arrayOf(uuid)
                // Only a proxied camera that is not recording gets a live-view on or off command;
                // a recording or unproxied camera always gets startCameraRecording.
                if (!camera.isRecording() && camera.isProxied()) {
                    if (camera.isLiveView())
                    {
                        map["command"] = "turnCameraOn"
                    }
                    else {
                        map["command"] = "turnCameraOff"
                    }
                } else {
                    map["command"] = "startCameraRecording"
                }
            }

            DeviceType.BULB_DEVICE -> {
                val bulbDevice = this as BulbState
                if (bulbDevice.isZero()) {
                    // Use setDeviceValue command to set to OFF.
                    map["uid"] = uuid
                    map["command"] = "setDeviceValue"
                    map["value"] = "OFF"
                } else {
                    // Hue, saturation and brightness sit at the top level of the map, the form
                    // applyCommand reads in its hue branch.
                    map["uids"] = arrayOf<Any>(uuid)
                    map["command"] = "setBulbValue"
                    map["hue"] = bulbDevice.getHue()
                    map["saturation"] = bulbDevice.getSaturation()
                    map["brightness"] = bulbDevice.getLevel()
                }
            }

            DeviceType.TUNABLE_WHITE_BULB -> {
                val tunableBulb = this as TunableWhiteBulbState
                map["uid"] = uuid
                map["command"] = "setDeviceValue"
                if (tunableBulb.isZero) {
                    map["value"] = "OFF"
                } else {
                    // The value joins colour temperature and display value with a comma, for
                    // example "4000,80", which applyCommand splits back into its two parts.
                    map["value"] = tunableBulb.getColorTemperature() + "," + tunableBulb.getDisplayValue()
                }
            }

            DeviceType.TUNABLE_WHITE_COLOR_BULB -> {
                val tunableBulb = this as TunableWhiteBelnoVexState
                map["uid"] = uuid
                map["command"] = "setDeviceValue"
                if (tunableBulb.isZero) {
                    map["value"] = "OFF"
                } else {
                    // Temperature-only mode sends two comma-separated parts and colour mode sends
                    // three; applyCommand picks the mode back from that part count.
                    if (tunableBulb.isColorTemperatureOnly) {
                        map["value"] = tunableBulb.getColorTemperature() + "," + tunableBulb.getDisplayValue()
                    } else {
                        // Colour mode joins hue, saturation and display value, for example
                        // "120,50,80".
                        map["value"] = String.format("%s,%s,%s", tunableBulb.hue, tunableBulb.saturation, tunableBulb.getDisplayValue())
                    }
                }
            }

            DeviceType.LIFX_CLEAN -> {
                val lifxCleanDevice = this as LifxCleanDevice
                map["uid"] = uuid
                map["command"] = "setDeviceValue"
                // The duration is stored unconverted; applyCommand parses it back with toInt.
                map["value"] = lifxCleanDevice.duration
            }

            DeviceType.JUNKERS_HOT_WATER_DEVICE -> {
                val hotWaterDevice = this as JunkersHotWaterDevice
                map["uid"] = uuid
                map["command"] = "setDeviceValue"
                // The boolean load maps to the strings ON and OFF.
                map["value"] = if (hotWaterDevice.getLoad()) "ON" else "OFF"
            }

            DeviceType.JUNKERS_HOT_CIRCUIT_DEVICE -> {
                val hotCircuitDevice = this as JunkersHotWaterState
                map["uids"] = arrayOf<Any>(uuid)
                map["command"] = "setTargetTemperature"
                map["targetTemperature"] = hotCircuitDevice.getTemperature()
            }

            // A siren always gets the same alarm value, whatever the model's state, and needs no
            // cast.
            DeviceType.SIRENE -> {
                map["uid"] = uuid
                map["command"] = "setDeviceValue"
                map["value"] = "SITUATION_ALARM"
            }

            DeviceType.ITEM_DEVICE -> {
                val vDevice = this as ItemDevice
                val action = vDevice.getAction()
                if (action != null) {
                    // The target id comes from the action, not from the model's uuid, and only
                    // this branch adds a deviceType entry.
                    map["uid"] = action.id
                    map["deviceType"] = DeviceType.ITEM_DEVICE.getText()
                    map["command"] = "setDeviceValue"
                    map["value"] = action.value
                }
            }
            DeviceType.SYLADEX_DEVICE -> {
                map["uid"] = uuid
                map["command"] = "controlPlayer"
                // The cast to Syladex happens inline; any SYLADEX_DEVICE model must be a Syladex or this
                // throws ClassCastException.
                map["control"] = (this as Syladex).getControl()
            }
            else -> {
                // Fallback for all other types: only Actionable models get a command; any other
                // model leaves the map empty.
                if (this is Actionable) {
                    val button = this
                    map["uid"] = uuid
                    map["command"] = "setDeviceValue"

                    // The action can be of any type, so it is normalized before being stored.
                    val action = button.getAction()
                    if (action != null) {

                        val actionValue = normalizeAction(action)

                        // actionValue is non-null here because normalizeAction only returns null
                        // for a null action, which the check above excludes.
                        map["value"] = actionValue!!
                    }
                }
            }
        }

        commands.add(map)

        return commands
    }

    /**
     * Builds a key from the button's layout and state.
     * Result can be e.g. one_multiple_unassigned_active, two_one_assigned_selected
     */
    fun VirtualButton.buildButtonKey(isSelected: Boolean, isActive: Boolean): String {
        // Example: layout [1, 2], unassigned, not selected, active gives "one" (first entry is 1),
        // "_one" (size 2), "_unassigned", "_active", so one_one_unassigned_active.
        val builder = StringBuilder()
        
        // "two" unless the layout is null or its first entry is 1.
        if (getLayout() != null && getLayout()[0] != 1) {
            builder.append("two")
        } else {
            builder.append("one")
        }

        return appendCountSuffix(this, builder, isSelected, isActive)
    }

    private fun appendCountSuffix(
        button: VirtualButton,
        builder: StringBuilder,
        isSelected: Boolean,
        isActive: Boolean
    ): String {
        // "_multiple" for any non-null layout whose size is not 2; a null layout or a size of 2
        // gives "_one".
        if (button.getLayout() != null && button.getLayout().size != 2) {
            builder.append("_multiple")
        } else {
            builder.append("_one")
        }

        return appendAssignedSuffix(button, builder, isSelected, isActive)
    }

    private fun appendAssignedSuffix(
        button: VirtualButton,
        builder: StringBuilder,
        isSelected: Boolean,
        isActive: Boolean
    ): String {
        val assigned = isAssigned(button)
        if (assigned) {
            builder.append("_assigned")
        } else {
            builder.append("_unassigned")
        }
        // Selection takes precedence: the key ends here, with no active or inactive part, as in
        // two_one_assigned_selected.
        if (isSelected) {
            builder.append("_selected")
            return builder.toString()
        }
        return appendActiveSuffix(builder, isActive)
    }

    /**
     * Appends the final state part and returns the finished key.
     */
    private fun appendActiveSuffix(builder: StringBuilder, isActive: Boolean): String {
        if (isActive) {
            builder.append("_active")
        } else {
            builder.append("_inactive")
        }
        return builder.toString()
    }

    /**
     * Whether any of the button's properties has a key device type other than EMPTY.
     */
    fun isAssigned(button: VirtualButton): Boolean {
        // The properties map must be non-null or !! throws; an empty map counts as unassigned, and
        // the first non-EMPTY entry ends the search.
        for (entry in button.getProperties()!!.entries) {
            if (entry.value.keyDeviceType != KeyDeviceAssignedAction.KeyDeviceType.EMPTY) {
                return true
            }
        }
        return false
    }

    /**
     * Directly set new state data on a device model object.
     * It does not interact with the underlying api
     */
    fun DeviceModel.applyCommand(command: JsonObject) {

        // Any applied command marks the model connected, including types the when below ignores.
        if (!isDeviceConnected) {
            isDeviceConnected = true
        }

        when (type) {

            DeviceType.PLUG -> {
                val plug = this as Plug
                // The command name is matched ignoring case; any other name leaves the plug
                // unchanged.
                if (command.get("command").asString.equals("turnSwitchOn", ignoreCase = true)) {
                    plug.setOn(true)
                } else if (command.get("command").asString.equals("turnSwitchOff", ignoreCase = true)) {
                    plug.setOn(false)
                }
            }

            DeviceType.LIGHT_SWITCH -> {
                val actionable = this as Actionable
                if (command.has("value")) {
                    // Any value except OFF counts as on, so "50" becomes ON; without a value,
                    // anything other than exactly turnSwitchOn means OFF.
                    actionable.setAction(if (command.get("value").asString != "OFF") "ON" else "OFF")
                } else if (command.get("command").asString == "turnSwitchOn") {
                    actionable.setAction("ON")
                } else {
                    actionable.setAction("OFF")
                }
            }

            DeviceType.SHUTTER_CONTROL, DeviceType.VENETIAN_BLIND -> {
                val shutterDevice = this as ShutterDevice
                // The level is passed on as a string, as read from the setBlindsLevel map's level
                // entry.
                shutterDevice.setLevel(command["level"].asString)
            }

            DeviceType.DIMMER -> {
                val dimmerState = this as DimmerState
                val value = if (command.has("value")) {
                    command.get("value").asString
                } else {
                    null
                }
                // Any value, OFF included, goes straight to setLevel; only a command without a
                // value falls back to the level field of the setSwitchLevel form.
                if (value != null || value == "OFF") {
                    dimmerState.setLevel(value)
                } else {
                    dimmerState.setLevel(command["level"].asString)
                }
            }

            DeviceType.BULB_DEVICE -> {
                val bulbDevice = this as BulbState
                if (command.has("value")) {
                    val valueElement = command.get("value")
                    // The value is either a nested object with optional hue, saturation and
                    // brightness or the string OFF; any other string changes nothing.
                    if (valueElement is JsonObject) {
                        val value = command.get("value").asJsonObject
                        if (value.has("hue")) bulbDevice.setHue(value.get("hue").asString)
                        if (value.has("saturation")) bulbDevice.setSaturation(value.get("saturation").asString)
                        if (value.has("brightness")) bulbDevice.setFromString(value.get("brightness").asString)
                    } else if (valueElement.asString == "OFF") {
                        // OFF is stored as level 0, the state toCommandMaps turns back into
                        // setDeviceValue OFF.
                        bulbDevice.setLevel(0)
                    }
                } else if (command.has("hue")) {
                    // setBulbValue as toCommandMaps writes it, with the fields at the top level.
                    bulbDevice.setHue(command.get("hue").asString)
                    if (command.has("saturation")) bulbDevice.setSaturation(command.get("saturation").asString)
                    if (command.has("brightness")) bulbDevice.setFromString(command.get("brightness").asString)
                }
            }

            DeviceType.TUNABLE_WHITE_BULB -> {
                val tunableBulb = this as TunableWhiteBulbState
                val value = if (command.has("value")) {
                    command.get("value").asString
                } else {
                    null
                }
                if (value != null) {
                    if (value == "OFF") {
                        // OFF sets the level to zero and returns early, skipping the split below.
                        tunableBulb.setFromString("0")
                        return
                    }
                    // Any value other than OFF must have at least two comma-separated parts:
                    // "4000,80" sets temperature "4000" and level "80".
                    val split: List<String> = value.split(",")
                    tunableBulb.setColorTemperature(split[0])
                    tunableBulb.setFromString(split[1])
                }
            }

            DeviceType.TUNABLE_WHITE_COLOR_BULB -> {
                val tunableBulb = this as TunableWhiteBelnoVexState
                val value = if (command.has("value")) {
                    command.get("value").asString
                } else {
                    null
                }
                if (value != null) {
                    if (value == "OFF") {
                        tunableBulb.setLevel(0)
                        return
                    }
                    val split: List<String> = value.split(",")
                    // Three parts, as in "120,50,80", select colour mode; two parts select
                    // temperature-only mode; any other count changes nothing.
                    if (split.size == 3) {
                        tunableBulb.setHue(split[0])
                        tunableBulb.setSaturation(split[1])
                        tunableBulb.setFromString(split[2])
                        tunableBulb.setColorTemperatureOnly(false)
                    } else if (split.size == 2) {
                        tunableBulb.setColorTemperature(split[0])
                        tunableBulb.setFromString(split[1])
                        tunableBulb.setColorTemperatureOnly(true)
                    }
                }
            }

            DeviceType.LIFX_CLEAN -> {
                val lifxCleanDevice = this as LifxCleanDevice
                if (command.has("value")) {
                    val value = command.get("value").asString
                    // The value must be a decimal integer string, since toInt throws
                    // NumberFormatException otherwise.
                    if (value != null) lifxCleanDevice.duration = value.toInt()
                }
            }

            else -> {}
        }
    }


}
