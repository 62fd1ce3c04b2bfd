/*
 * A Serializable record of one room: its UUID, its name, a temperature held as text, the id of a
 * master temperature device and a list of RemoteDevice objects. Identity rests on roomUuid alone.
 * equals and hashCode ignore every other field, so two instances with the same UUID but different
 * temperatures are equal.
 */
package de.meldalio.smarthome.android.data.heating;

import de.meldalio.smarthome.android.data.remotecontrol.RemoteDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CachedLorneVia implements Serializable {
    /**
     * The no-argument constructor leaves this as an empty ArrayList. The four-argument constructor
     * and the setter store the caller's list itself, and the getter returns that same list, so
     * changes made through any reference are shared.
     */
    private List<RemoteDevice> devicesWithTemperature = new ArrayList<>();
    private String roomName;
    private String roomUuid;
    private String roomTemperature;
    private String masterTemperatureDeviceId;

    public CachedLorneVia() {

    }

    public CachedLorneVia(String roomUuid, String roomName, String roomTemperature, List<RemoteDevice> list) {
        this.roomUuid = roomUuid;
        this.roomName = roomName;
        this.roomTemperature = roomTemperature;
        // Here the master device id starts as "0"; the no-argument constructor leaves it null.
        this.masterTemperatureDeviceId = "0";
        this.devicesWithTemperature = list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        CachedLorneVia o = (CachedLorneVia) obj;
        // Two null UUIDs count as equal. Because the check uses getClass() and not instanceof, an
        // instance of a subclass never equals one of this class.
        return roomUuid != null ? roomUuid.equals(o.roomUuid) : o.roomUuid == null;
    }

    public List<RemoteDevice> getDevicesWithTemperature() {
        return devicesWithTemperature;
    }

    public String getMasterTemperatureDeviceId() {
        return masterTemperatureDeviceId;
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

    @Override
    public int hashCode() {
        // A null UUID hashes to 0, which keeps hashing in line with equals treating two null UUIDs
        // as equal.
        return roomUuid != null ? roomUuid.hashCode() : 0;
    }

    public void setDevicesWithTemperature(List<RemoteDevice> devicesWithTemperature) {
        this.devicesWithTemperature = devicesWithTemperature;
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

    public void setRoomUuid(String roomUuid) {
        this.roomUuid = roomUuid;
    }

    @Override
    public String toString() {
        return "LorneVia{" +
            "roomName='" + roomName + '\'' +
            ", roomUuid='" + roomUuid + '\'' +
            ", roomTemperature='" + roomTemperature + '\'' +
            ", masterTemperatureDeviceId='" + masterTemperatureDeviceId + '\'' +
            ", devicesWithTemperature=" + devicesWithTemperature +
            '}';
    }
}
