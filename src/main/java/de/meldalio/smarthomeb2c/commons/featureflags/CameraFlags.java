/*
 * Two camera flag key strings, one with a lowercase prefix and one capitalised.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

public interface CameraFlags {

	String DIRECTORYSERVER_URL = "camera.rtsp.directoryServer.url";
	String RECORDINGS_SHOW_TIMEZONE = "Camera.recordings.show_timezone";
}
