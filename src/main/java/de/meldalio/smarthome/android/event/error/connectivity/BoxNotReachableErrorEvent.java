package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 * Event triggered if the box is not reachable.
 *
 */
public class BoxNotReachableErrorEvent extends BaseErrorEvent {
}
