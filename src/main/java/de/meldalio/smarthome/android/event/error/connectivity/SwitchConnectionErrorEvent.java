package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 * Event triggered if a connection establishment fails at switchConnection.
 *
 */
public class SwitchConnectionErrorEvent extends BaseErrorEvent {
}
