/*
 * Empty BaseErrorEvent subclass whose type alone marks this error case, with inherited code,
 * message and description.
 */
package de.meldalio.smarthome.android.event.error;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

public class PluginNotYetInitializedErrorEvent extends BaseErrorEvent {
}
