/*
 * Empty class with no members, so only its type carries meaning.
 */
package de.meldalio.smarthome.android.event.success;

public class UpdateDetailInfoSuccessEvent {
}
