/*
 * Change event adding a colorEnabled flag, which defaults to false and is exposed only through
 * getColorEnabled.
 */
package de.meldalio.smarthomeb2c.commons.event.device;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateChangedEvent;

public class DeviceTunableWhiteBelnoVexChangedEvent extends BaseObjectStateChangedEvent {

    private boolean colorEnabled;


    public boolean getColorEnabled() {
        return colorEnabled;
    }
}
