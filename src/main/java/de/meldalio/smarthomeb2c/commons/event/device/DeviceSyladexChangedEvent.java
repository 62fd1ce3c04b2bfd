package de.meldalio.smarthomeb2c.commons.event.device;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateChangedEvent;

/**
 * Syladex change event adding nothing to the inherited fields.
 */
public class DeviceSyladexChangedEvent extends BaseObjectStateChangedEvent {
    public DeviceSyladexChangedEvent() {
        //default constructor
    }
}
