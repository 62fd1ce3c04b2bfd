package de.meldalio.smarthomeb2c.commons.event.device;

import de.meldalio.smarthomeb2c.commons.event.common.BaseObjectStateChangedEvent;

/**
 * Light sensor change event; all data comes from the base class.
 */
public class DeviceLightSensorChangedEvent extends BaseObjectStateChangedEvent {

    public DeviceLightSensorChangedEvent() {
        // default constructor
        // Represents a \"light sensor\" device changed event.
    }
}
