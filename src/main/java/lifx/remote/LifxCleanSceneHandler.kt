/*
 * Turns LIFX_CLEAN devices into scene command maps and applies such maps back to them, ignoring
 * all other types. getDeviceStates yields a map holding the uuid, the command name setDeviceValue
 * and the duration as value. sendSceneCommand reads that value back into duration, so a saved
 * state can be restored.
 */
package lifx.remote

import app.remote.scene.SceneDeviceController
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.lifx.LifxClean

class LifxCleanSceneHandler : SceneDeviceController {

    override fun isSceneDevice(sceneDevice: DeviceModel): Boolean {
        return DeviceType.LIFX_CLEAN == sceneDevice.type
    }

    /**
     * Returns an empty list for other device types and a one-element list for LIFX_CLEAN.
     */
    override fun getDeviceStates(device: DeviceModel): List<Map<String, Any>> {
        val states = mutableListOf<Map<String, Any>>()

        if (DeviceType.LIFX_CLEAN == device.type) {
            states.add(toCommandMap(device as LifxClean))
        }

        return states
    }

    private fun toCommandMap(lifxDevice: LifxClean): Map<String, Any> {
        val cmd = HashMap<String, Any>()
        cmd["uid"] = lifxDevice.uuid
        cmd["command"] = "setDeviceValue"
        // Example: a device with duration 30 gives {"uid": its uuid, "command": "setDeviceValue",
        // "value": 30}.
        cmd["value"] = lifxDevice.duration
        return cmd
    }

    /**
     * Other types are ignored without error. The command name in the map is not checked.
     */
    override fun sendSceneCommand(sceneDevice: DeviceModel, command: Map<String, Any>) {
        if (DeviceType.LIFX_CLEAN == sceneDevice.type) {
            applyCommand(sceneDevice as LifxClean, command)
        }
    }

    /**
     * Reads "value" as toCommandMap writes it, a number, or as text; non-numeric text throws
     * NumberFormatException.
     */
    private fun applyCommand(lifxDevice: LifxClean, cmd: Map<String, Any>) {
        lifxDevice.duration = cmd["value"].toString().toInt()
    }
}
