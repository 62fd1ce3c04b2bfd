package de.meldalio.smarthomeb2c.commons.event.device;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateChangedEvent;

/**
 * Represents a \"plug\" device changed event.
 */
public class DevicePlugChangedEvent extends BaseObjectStateChangedEvent {
    /**
     * Plug change event with no fields of its own.
     */
    public DevicePlugChangedEvent() {
        // default constructor
    }
}
