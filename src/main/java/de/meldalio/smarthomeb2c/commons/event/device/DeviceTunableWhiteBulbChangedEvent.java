/*
 * Change event adding an integer colour temperature, which defaults to 0 and is exposed only
 * through its getter.
 */
package de.meldalio.smarthomeb2c.commons.event.device;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateChangedEvent;

public class DeviceTunableWhiteBulbChangedEvent extends BaseObjectStateChangedEvent {

    private int colorTemperature;

    public int getColorTemperature() {
        return colorTemperature;
    }
}
