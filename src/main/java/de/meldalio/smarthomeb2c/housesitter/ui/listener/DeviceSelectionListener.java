package de.meldalio.smarthomeb2c.housesitter.ui.listener;

import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;

import java.io.Serializable;
import java.util.Set;

/**
 * Serializable so the listener can travel with saved UI state.
 */
public interface DeviceSelectionListener extends Serializable {

    /**
     * Called when the user has finished selecting devices.
     *  @param selectedDevices
     *            the selected devices
     */
    void onDeviceSelectionFinished(Set<RemoteDevice> selectedDevices);
}
