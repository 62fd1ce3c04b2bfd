/*
 * Dimmer change event adding nothing to the inherited device type, object id, state and state
 * value.
 */
package de.meldalio.smarthomeb2c.commons.event.device;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateChangedEvent;

public class DeviceDimmerChangedEvent extends BaseObjectStateChangedEvent{
    public DeviceDimmerChangedEvent() {
        // default constructor
    }
}
