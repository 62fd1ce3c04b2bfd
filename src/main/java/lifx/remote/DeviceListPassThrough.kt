/*
 * Implements DeviceModelConverter by returning the given list unchanged; the registry and logger
 * are never used.
 */
package lifx.remote

import app.remote.scene.DeviceModelConverter
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DeviceListPassThrough(private val cache: DeviceRegistry) : DeviceModelConverter {
    private val logger: Logger = LoggerFactory.getLogger(DeviceListPassThrough::class.java)

    /**
     * Returns the input list instance itself, so a caller that changes the result also changes the
     * input.
     */
    override fun convertDeviceModels(deviceModels: List<DeviceModel>): List<DeviceModel> {
        return deviceModels
    }

}
