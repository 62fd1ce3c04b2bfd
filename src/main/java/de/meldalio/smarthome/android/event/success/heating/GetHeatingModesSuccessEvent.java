package de.meldalio.smarthome.android.event.success.heating;

/**
 * Event, which transfers an confirmation from the gateway to the caller,
 * that the called R method was executed successfully.
 */
public class GetHeatingModesSuccessEvent {
}
