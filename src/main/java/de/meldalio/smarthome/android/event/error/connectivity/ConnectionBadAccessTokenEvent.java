package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 * Event triggered if box connection was tried with bad access token.
 *
 */
public class ConnectionBadAccessTokenEvent extends BaseErrorEvent {
}
