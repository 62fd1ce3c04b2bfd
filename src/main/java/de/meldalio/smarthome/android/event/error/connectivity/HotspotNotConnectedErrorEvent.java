package de.meldalio.smarthome.android.event.error.connectivity;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

/****
 *
 * Event triggered if hotspot connection failed.
 *
 */
public class HotspotNotConnectedErrorEvent extends BaseErrorEvent {
}
