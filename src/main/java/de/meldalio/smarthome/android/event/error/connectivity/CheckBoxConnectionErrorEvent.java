package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 *  Event triggered if a box connection check was not successful.
 *
 */
public class CheckBoxConnectionErrorEvent extends BaseErrorEvent {
}
