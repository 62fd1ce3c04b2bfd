/*
 * Immutable snapshot of one camera: its id, a CameraStatus, availability and enabled flags, a
 * StreamState and a free-text message. There are no setters. Each copy constructor takes an
 * existing snapshot and replaces one part of it, so callers such as the state store build a new
 * snapshot instead of changing the old one.
 */
package de.meldalio.smarthomeb2c.cameras.domain.model;

public class CameraState {

    public enum StreamState {
        CONNECTING,
        STREAMING,
        ERROR, READY
    }

    public enum CameraStatus {
        DISABLED,
        RECORDING,
        FAILED,
        UPLOADING,
        UPLOAD_FAILED,
        UPLOAD_COMPLETE,
        READY, STARTED
    }

    private final String cameraId;
    private final boolean available;
    private final CameraStatus status;
    private final boolean enabled;
    private final StreamState streamState;
    private final String message;

    public CameraState(String cameraId,
                       CameraStatus status,
                       boolean available,
                       boolean enabled,
                       StreamState streamState,
                       String message) {
        this.cameraId = cameraId;
        this.available = available;
        this.status = status;
        this.enabled = enabled;
        this.streamState = streamState;
        this.message = message;
    }

    /**
     * The copy constructors hand off to the full constructor and take every field they are not
     * given from the passed state, so that state must not be null.
     */
    public CameraState(CameraState state, boolean available) {
        this(state.cameraId,
                state.status,
                available,
                state.enabled,
                state.streamState,
                state.message);
    }

    /**
     * The stream state and the message are replaced together, so a call with a null or empty
     * message drops any earlier message even when the stream state stays the same.
     */
    public CameraState(CameraState state, StreamState streamState, String errorMessage) {
        this(state.cameraId,
                state.status,
                state.available,
                state.enabled,
                streamState,
                errorMessage);
    }

    public CameraState(CameraState state, CameraStatus status) {
        this(state.cameraId,
                status,
                state.available,
                state.enabled,
                state.streamState,
                state.message);
    }

    public CameraStatus getStatus() {
        return status;
    }

    public StreamState getStreamState() {
        return streamState;
    }

    public String getMessage() {
        return message;
    }

    public String getCameraId() {
        return cameraId;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
