/*
 * Device filter that accepts only garden mowers. Each accepted mower is handed to MowerController
 * as a side effect of matching, and disposing the filter disposes the controller's disposable.
 */
package viewbinding;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.devicemenu.DeviceFilter;

import garden.device.MowerDevice;

import mower.MowerController;

public class MowerEventHandler implements DeviceFilter {
    private final MowerController controller;

    public MowerEventHandler(MowerController mowerController) {
        this.controller = mowerController;
    }

    @Override
    public void dispose() {
        this.controller.asDisposable().dispose();
    }

    @Override
    public boolean matches(DeviceModel deviceModel, String str) {
        // The string argument plays no part; only the device type decides.
        if (deviceModel.getType() != DeviceType.GARDEN_MOWER) {
            return false;
        }
        // The cast relies on every GARDEN_MOWER model being a MowerDevice; any other class with
        // that type throws ClassCastException here.
        this.controller.updateMower((MowerDevice) deviceModel);
        return true;
    }
}
