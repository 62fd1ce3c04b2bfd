package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 * Event triggered if checkLocalConnection error occurred.
 *
 */
public class CheckLocalConnectionErrorEvent extends BaseErrorEvent {
}
