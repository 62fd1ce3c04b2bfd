package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;

/**
 * Reads climate control values that events carry as text.
 */
public final class ButtonsAdapter {
    private ButtonsAdapter() {
    }

    /**
     * "ON" gives true and "OFF" false; any other value throws IllegalArgumentException.
     */
    public static boolean parseAcState(String value) {
        return ClimateControlDevice.AcState.valueOf(value) == ClimateControlDevice.AcState.ON;
    }
}
