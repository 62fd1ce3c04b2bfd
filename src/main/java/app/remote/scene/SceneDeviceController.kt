package app.remote.scene

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

/**
 * Handles devices that take part in scenes: state lookup and scene commands
 */
interface SceneDeviceController {

    /**
     * Sends a command map to a device taking part in a scene.
     */
    fun sendSceneCommand(sceneDevice: DeviceModel, command: Map<String, Any>)
    fun getDeviceStates(device: DeviceModel): List<Map<String, Any>>
    /**
     * Tells whether the given device takes part in scenes.
     */
    fun isSceneDevice(sceneDevice: DeviceModel): Boolean
}
