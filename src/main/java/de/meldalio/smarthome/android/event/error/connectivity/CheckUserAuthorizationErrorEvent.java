package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 * Event triggered if checkUserAuthorization error occurred.
 *
 */
public class CheckUserAuthorizationErrorEvent extends BaseErrorEvent {
}
