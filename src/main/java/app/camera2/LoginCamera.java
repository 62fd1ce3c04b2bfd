/*
 * Immutable, serializable camera record holding an id, a display name and a room name. Equality
 * and hashing both use all three fields and treat null safely, so two records with the same values
 * behave as one key in sets and maps. The id has no getter and is visible only through equals,
 * hashCode and toString.
 */
package app.camera2;

import java.io.Serializable;

public class LoginCamera implements Serializable {
    private final String cameraName;
    private final String roomName;
    private final String cameraId;

    public LoginCamera(String cameraId, String cameraName, String roomName) {
        this.cameraName = cameraName;
        this.roomName = roomName;
        this.cameraId = cameraId;
    }

    public String getCameraName() {
        return cameraName;
    }

    public String getRoomName() {
        return roomName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginCamera camera = (LoginCamera) o;

        // Each field is compared null-safely: two nulls count as equal, while a null and a
        // non-null value do not.
        if (cameraId != null ? !cameraId.equals(camera.cameraId) : camera.cameraId != null) return false;
        if (cameraName != null ? !cameraName.equals(camera.cameraName) : camera.cameraName != null)
            return false;
        return roomName != null ? roomName.equals(camera.roomName) : camera.roomName == null;

    }

    @Override
    public int hashCode() {
        // Combines id, name and room with the multiplier 31, using the same fields as equals so
        // equal records hash alike; a null field adds 0, so a record with all fields null hashes
        // to 0.
        int result = cameraId != null ? cameraId.hashCode() : 0;
        result = 31 * result + (cameraName != null ? cameraName.hashCode() : 0);
        result = 31 * result + (roomName != null ? roomName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MediencenterLoginCameraModel{" +
                "cameraId='" + cameraId + '\'' +
                ", cameraName='" + cameraName + '\'' +
                ", roomName='" + roomName + '\'' +
                '}';
    }
}
