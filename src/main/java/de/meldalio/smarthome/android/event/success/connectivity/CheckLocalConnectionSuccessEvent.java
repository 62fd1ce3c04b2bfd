package de.meldalio.smarthome.android.event.success.connectivity;

/**
 * Event, which transfers a confirmation from the gateway,
 * that the requested local connection was established successfully.
 */
public class CheckLocalConnectionSuccessEvent {
}
