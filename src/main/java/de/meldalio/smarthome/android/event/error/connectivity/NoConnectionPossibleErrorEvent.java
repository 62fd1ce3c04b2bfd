package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 * Event triggered if no connection is possible.
 *
 */
public class NoConnectionPossibleErrorEvent extends BaseErrorEvent {
}
