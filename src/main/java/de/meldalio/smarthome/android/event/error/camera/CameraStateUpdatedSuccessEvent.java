/*
 * Empty class with no fields that does not extend BaseErrorEvent, so only its type carries
 * meaning.
 */
package de.meldalio.smarthome.android.event.error.camera;

public class CameraStateUpdatedSuccessEvent {
}
