/*
 * Immutable, serializable value holding a camera's id, name and room. Equality and hash code are
 * built from all three fields and accept nulls, so instances work as keys in sets and maps.
 */
package de.meldalio.smarthomeb2c.cameras.model;

import java.io.Serializable;

public class CloudStorageLoginCameraModel implements Serializable {
    private final String cameraName;
    private final String roomName;
    private final String cameraId;

    /**
     * The arguments come in the order id, name, room, which differs from the field order, so take
     * care when calling it positionally.
     */
    public CloudStorageLoginCameraModel(String cameraId, String cameraName, String roomName) {

        this.cameraName = cameraName;
        this.roomName = roomName;
        this.cameraId = cameraId;
    }

    public String getCameraId() {
        return cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public String getRoomName() {
        return roomName;
    }

    @Override
    public String toString() {
        return "MediencenterLoginCameraModel{" +
                "cameraId='" + cameraId + '\'' +
                ", cameraName='" + cameraName + '\'' +
                ", roomName='" + roomName + '\'' +
                '}';
    }

    /**
     * Two instances are equal only when they are the same class and every field matches, where two
     * nulls count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CloudStorageLoginCameraModel that = (CloudStorageLoginCameraModel) o;

        if (cameraId != null ? !cameraId.equals(that.cameraId) : that.cameraId != null)
            return false;
        if (cameraName != null ? !cameraName.equals(that.cameraName) : that.cameraName != null)
            return false;
        return roomName != null ? roomName.equals(that.roomName) : that.roomName == null;

    }

    /**
     * Uses the same fields as equals, so equal objects hash alike. All fields null gives 0, and id
     * "a" alone gives 31*31*97.
     */
    @Override
    public int hashCode() {
        int result = cameraId != null ? cameraId.hashCode() : 0;
        result = 31 * result + (cameraName != null ? cameraName.hashCode() : 0);
        result = 31 * result + (roomName != null ? roomName.hashCode() : 0);
        return result;
    }
}
