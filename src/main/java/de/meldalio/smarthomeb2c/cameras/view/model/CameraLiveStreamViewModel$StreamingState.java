/*
 * Streaming states for a camera live stream view: streaming, connecting or ready.
 */
package de.meldalio.smarthomeb2c.cameras.view.model;

public enum CameraLiveStreamViewModel$StreamingState {
    STREAMING,
    CONNECTING,
    READY,
}
