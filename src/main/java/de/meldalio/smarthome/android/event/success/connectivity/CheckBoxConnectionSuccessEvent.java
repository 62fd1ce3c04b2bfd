package de.meldalio.smarthome.android.event.success.connectivity;

/**
 * Event, which transfers a confirmation from the connectivity portal,
 * that the requested connection was established successfully.
 */
public class CheckBoxConnectionSuccessEvent {
}
