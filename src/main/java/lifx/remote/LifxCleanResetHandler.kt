/*
 * Maps LIFX_CLEAN devices to the copier's result with duration set to zero, and returns null for
 * every other type.
 */
package lifx.remote

import app.device.DeviceCopier
import app.remote.scene.DeviceMapper2
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.lifx.LifxClean

class LifxCleanResetHandler(private val dataUtils: DeviceCopier) : DeviceMapper2 {

    override fun map(device: DeviceModel): DeviceModel? {
        if (DeviceType.LIFX_CLEAN != device.type) {
            return null
        }

        // The cast assumes the copier returns a LifxClean for a LIFX_CLEAN model; anything else
        // throws ClassCastException.
        val result = dataUtils.copy(device) as LifxClean
        result.duration = 0
        return result
    }
}
