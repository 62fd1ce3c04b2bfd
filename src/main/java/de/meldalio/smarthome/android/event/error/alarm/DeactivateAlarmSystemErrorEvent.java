/*
 * Declares no members beyond BaseErrorEvent's inherited error code, message and description; only
 * the type differs.
 */
package de.meldalio.smarthome.android.event.error.alarm;

import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;

public class DeactivateAlarmSystemErrorEvent extends BaseErrorEvent {
}
