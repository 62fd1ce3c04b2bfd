/*
 * Supplies an extra remote page for frost sensor devices and none for any other device. The page
 * type passed in is not consulted.
 */
package app.frost.pages

import android.os.Bundle
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel
import de.meldalio.smarthomeb2c.commons.util.TypedValue2
import de.meldalio.smarthomeb2c.devices.frost.remotecontrol.levelb.FrostSensorFragment
import device.frost.FrostSensorDevice
import app.remote2.RemotePagePolicy
import app.devices.reorder.FragmentHolder
import resources.ResourceIds

class SensorExtraPagesProvider : RemotePagePolicy {
    override fun from(
        device: DeviceModel,
        type: RemotePagePolicy.PageType
    ): FragmentHolder? {
        // For a frost sensor, the fragment gets the device uuid through its argument bundle and a
        // title resource.
        if (device is FrostSensorDevice) {
            val bundle = Bundle()
            bundle.putString("extra_key_id", device.uuid)
            return FragmentHolder(
                FrostSensorFragment.newInstance(bundle), TypedValue2(ResourceIds.frost_sensor_title)
            )
        }
        // Any other device model gets no page.
        return null
    }
}
