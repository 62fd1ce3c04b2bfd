/*
 * Extension helpers that read a device group's sorted devices to get its camera state and wrapped
 * device, and that turn a resource name into its localized string.
 */
package app.devicemenu

import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Camera
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup
import de.meldalio.smarthomeb2c.commons.BraderoApplication
import app.command.Item
import app.device.item.ItemDevice
import org.slf4j.LoggerFactory

fun DeviceGroup.hasStreamingCamera(): Boolean {
    val camera = this@hasStreamingCamera.getSortedDevices().firstOrNull { it.type == DeviceType.CAMERA } as Camera?
    return camera != null && camera.isNightVision && !camera.isProxied
}

fun DeviceGroup.getDeviceInfo(): Item? {
    // Element 0 is read directly, so the group must not be empty.
    val model = this@getDeviceInfo.getSortedDevices()[0]
    if (model is ItemDevice) return model.device
    return null
}

fun String.getLocalizedString(): String {
    return try {
        // An unknown name gives identifier 0, whose lookup throws and ends in the catch, which
        // returns an empty string.
        BraderoApplication.getInstance().getString(BraderoApplication.getInstance().getResources().getIdentifier(this, "string",
            BraderoApplication.getInstance().packageName))
    } catch (ex: Exception) {
        LoggerFactory.getLogger(String::class.java).error(ex.message, ex)
        ""
    }
}
