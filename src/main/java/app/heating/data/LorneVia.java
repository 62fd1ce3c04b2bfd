/*
 * Holds one room's heating data: uuid, name, temperature as text, the id of the device picked as
 * master temperature source, and the devices that report temperature. Equality and hashing rest on
 * roomUuid alone, so two instances for the same room match whatever their other fields say.
 */
package app.heating.data;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LorneVia implements Serializable {

    /**
     * Serialized with the room, so the list and each element must be Serializable or writing the
     * object fails with NotSerializableException.
     */
    private List<DeviceModel> devicesWithTemperature;
    private String masterTemperatureDeviceId;

    private String roomName;
    private String roomTemperature;
    private String roomUuid;

    public LorneVia() {
        this.devicesWithTemperature = new ArrayList<>();
    }

    public String getMasterTemperatureDeviceId() {
        return this.masterTemperatureDeviceId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomTemperature() {
        return roomTemperature;
    }

    public String getRoomUuid() {
        return roomUuid;
    }

    public void setDevicesWithTemperature(List<DeviceModel> devicesWithTemperature) {
        this.devicesWithTemperature = devicesWithTemperature;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        LorneVia that = (LorneVia) o;
        // A null roomUuid equals only another null one.
        return this.roomUuid != null ? this.roomUuid.equals(that.roomUuid) : that.roomUuid == null;
    }

    public void setMasterTemperatureDeviceId(String masterTemperatureDeviceId) {
        this.masterTemperatureDeviceId = masterTemperatureDeviceId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomTemperature(String roomTemperature) {
        this.roomTemperature = roomTemperature;
    }

    public int hashCode() {
        return this.roomUuid != null ? this.roomUuid.hashCode() : 0;
    }

    public void setRoomUuid(String roomUuid) {
        this.roomUuid = roomUuid;
    }

    public String toString() {
        return "LorneVia{roomName='" + this.roomName + '\'' + ", roomUuid='" + this.roomUuid + '\'' + ", roomTemperature='" + this.roomTemperature + '\'' + ", masterTemperatureDeviceId='" + this.masterTemperatureDeviceId + '\'' + ", devicesWithTemperature=" + this.devicesWithTemperature + '}';
    }

    public LorneVia(String roomUuid, String roomName, String temperature, List<DeviceModel> devicesWithTemperature) {
        this.devicesWithTemperature = new ArrayList();
        this.roomUuid = roomUuid;
        this.roomName = roomName;
        this.roomTemperature = temperature;
        // Defaults the master device id to the string 0, while the no-argument constructor leaves
        // it null.
        this.masterTemperatureDeviceId = "0";
        // Stores the caller's list reference, so later changes to that list show in this room.
        this.devicesWithTemperature = devicesWithTemperature;
    }
}
