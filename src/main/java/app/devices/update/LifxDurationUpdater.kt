/*
 * Applies a gateway event's "duration" property to a LIFX_CLEAN device model, saves the model
 * through the repository, and returns true only when that update happened.
 */
package app.devices.update

import app.device.lifx.LifxCleanDevice
import app.devicemenu.DeviceRepository
import com.bradero.client.ServiceGatewayEvent
import de.meldalio.networking.enums.DeviceType
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.service.UpdateDeviceFromEvent

class LifxDurationUpdater(private val remoteControlManager: DeviceRepository) : UpdateDeviceFromEvent {

    override fun update(deviceModel: DeviceModel?, event: ServiceGatewayEvent?): Boolean {

        // A null model, a null event or any other device type leaves the model untouched and
        // yields false.
        if (deviceModel != null && DeviceType.LIFX_CLEAN == deviceModel.type && event != null) {
            val propertyName = event.getContentAsString("propertyName")

            when {
                propertyName == null -> return false
                "duration" == propertyName -> {
                    val propertyValueStr = event.getContentAsString("propertyValue")
                    // For example, "12.7" parses to 12.7 and is stored as 12.
                    val propertyValue = propertyValueStr.toDouble()

                    // The value arrives as a decimal string; the fraction is dropped.
                    (deviceModel as LifxCleanDevice).duration = propertyValue.toInt()

                    // Saving follows the assignment, so the stored model already carries the new
                    // duration.
                    remoteControlManager.persistDevice(deviceModel)
                    return true
                }
                else -> return false
            }
        }
        return false
    }
}
