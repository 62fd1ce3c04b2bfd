/*
 * Base class holding the context and freemium state that subclasses use to decide whether a
 * group's camera is limited.
 */
package app.devicemenu

import android.content.Context
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.Camera
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability

abstract class FreemiumCameraBase(protected val context: Context, private val freemiumAvailability: FreemiumAvailability) {
    protected fun isCameraLimited(camera: Camera): Boolean {
        // For example, a night-vision camera that is not proxied counts as limited only while
        // freemium is disabled.
        return !camera.isProxied && camera.isNightVision && !freemiumAvailability.isFreemiumEnabled()
    }

    protected fun hasLimitedCamera(parentDevice: DeviceGroup): Boolean {
        // Only the first camera-typed device is checked, and a group with no camera gives false.
        val camera = parentDevice.getSortedDevices()
            .firstOrNull { deviceModel: DeviceModel -> deviceModel.type == DeviceType.CAMERA } as Camera?
        return if (camera != null) {
            isCameraLimited(camera)
        } else false
    }
}
