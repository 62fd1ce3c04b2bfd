/*
 * Event class with no fields; only its type carries meaning.
 */
package de.meldalio.smarthomeb2c.commons.event.device;

public class KeyBindingEvent {

    public KeyBindingEvent() {
        // default constructor
    }
}
