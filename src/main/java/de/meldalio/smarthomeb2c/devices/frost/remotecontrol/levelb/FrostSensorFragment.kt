package de.meldalio.smarthomeb2c.devices.frost.remotecontrol.levelb

import android.os.Bundle
import de.meldalio.smarthomeb2c.remotecontrol.fragment.StateDeviceAbstractFragment
import device.frost.FrostSensorDevice
import app.resources.DrawableIds
import app.resources.StringIds

class FrostSensorFragment : StateDeviceAbstractFragment() {

    companion object {
        /**
         * The args bundle is stored as-is; the base class is expected to resolve the device from
         * it.
         */
        fun newInstance(args: Bundle): FrostSensorFragment {
            val fragment = FrostSensorFragment()
            fragment.arguments = args
            return fragment

        }
    }

    override fun getStateText(): String {
        // Assumes the bound device is a FrostSensorDevice; any other type throws ClassCastException.
        val frostDevice = device as FrostSensorDevice
        return if (frostDevice.frostDetected) {
            getString(StringIds.frostStateActive)
        } else {
            getString(StringIds.frostStateInactive)
        }
    }

    /**
     * Icon and text both follow frostDetected, so the two stay in step.
     */
    override fun getStateIconRes(): Int {
        val frostDevice = device as FrostSensorDevice
        return if (frostDevice.frostDetected) {
            DrawableIds.frostIconActive
        } else {
            DrawableIds.frostIconInactive
        }
    }
}
