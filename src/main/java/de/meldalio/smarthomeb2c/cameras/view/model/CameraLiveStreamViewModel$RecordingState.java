/*
 * Recording states a camera live stream view reports: recording, uploading, failed, ready.
 */
package de.meldalio.smarthomeb2c.cameras.view.model;

public enum CameraLiveStreamViewModel$RecordingState {
    RECORDING,
    UPLOADING,
    FAILED,
    READY,
}
