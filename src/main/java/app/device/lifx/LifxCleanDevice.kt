/*
 * Device state model for DeviceType.LIFX_CLEAN whose only own state is duration, and which reports
 * itself as neither remote controllable nor favorizable. The copy constructor carries duration
 * over, and stateEquals compares by class and duration alone.
 */
package app.device.lifx

import app.device.Favorizable
import app.device.RemoteControllable
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel

class LifxCleanDevice : DeviceModel, RemoteControllable, Favorizable {
    override fun isRemoteControllable(): Boolean {
        return false
    }

    override fun isFavorizable(): Boolean {
        return false
    }

    var duration = 0

    constructor() : super()

    constructor(device: LifxCleanDevice) : super(device) {
        duration = device.duration
    }

    override fun getType(): DeviceType {
        return DeviceType.LIFX_CLEAN
    }

    override fun stateEquals(that: DeviceModel): Boolean {
        return that is LifxCleanDevice && duration == that.duration
    }
}
