/*
 * Empty subclass of BaseErrorEvent: only its type differs, carrying inherited code, message and
 * description.
 */
package de.meldalio.smarthome.android.event.error;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

public class OldAppVersionErrorEvent extends BaseErrorEvent {
}
