package app.camera;

import de.meldalio.networking.enums.DeviceType;

/**
 * One row of the camera overview: the camera joined with its current state.
 */
public class CameraInfo {

    public enum Status {
        READY,
        RECORDING,
        UPLOADING
    }

    private final String id;
    private final String name;
    private final DeviceType type;
    private final Status status;
    private final boolean online;
    private final boolean enabled;
    private final String model;
    private final String roomName;

    public CameraInfo(String id, String name, DeviceType type, Status status, boolean online, boolean enabled, String model, String roomName) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.status = status;
        this.online = online;
        this.enabled = enabled;
        this.model = model;
        this.roomName = roomName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DeviceType getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    public String getModel() {
        return model;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * Whether the camera's state says it is reachable.
     */
    public boolean isOnline() {
        return online;
    }

    /**
     * Whether the camera's state has it switched on.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
