package de.meldalio.smarthomeb2c.devices.cameras.eventing

/**
 * Recording state of one camera as a gateway event reported it.
 */
class CameraRecordingStatus(val uuid: String, val isRecording: Boolean)
