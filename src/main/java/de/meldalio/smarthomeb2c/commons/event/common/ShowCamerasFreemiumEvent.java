/*
 * Event class with no fields, so its type is all it carries.
 */
package de.meldalio.smarthomeb2c.commons.event.common;

public class ShowCamerasFreemiumEvent {

    public ShowCamerasFreemiumEvent() {
        // default constructor
    }
}
