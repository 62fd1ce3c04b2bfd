/*
 * Change event adding an array of hue floats to the inherited fields.
 */
package de.meldalio.smarthomeb2c.commons.event.device;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateChangedEvent;

public class DeviceHueChangedEvent extends BaseObjectStateChangedEvent {
    /**
     * Stays null unless assigned; the getter returns this same array, not a copy.
     */
    private float[] hueValues;

    public float[] getHueValues() {
        return hueValues;
    }
}
