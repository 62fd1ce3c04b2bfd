package de.meldalio.smarthome.android.event.success.authentication;

/**
 * Event, which transfers an confirmation from the gateway to the caller,
 * that the called R/W method was executed successfully.
 */
public class AuthorizeGatewayIdSuccessEvent {
}
