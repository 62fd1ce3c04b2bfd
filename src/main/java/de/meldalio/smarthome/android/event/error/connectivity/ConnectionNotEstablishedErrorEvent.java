package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 * Event triggered if a connection could not be established.
 *
 */
public class ConnectionNotEstablishedErrorEvent extends BaseErrorEvent {
}
