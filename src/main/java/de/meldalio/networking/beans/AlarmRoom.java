/*
 * Describes one room for the alarm system: a name, a uuid, an average temperature and a master
 * temperature device id held as strings, its Device list, and a flag marking it as a warning zone.
 * It is a plain mutable bean with no validation.
 */
package de.meldalio.networking.beans;

import java.util.List;

public class AlarmRoom {

    private String averageTemperature;
    private List<Device> deviceList;
    private String masterTemperatureDeviceId;
    private String name;
    private String uuid;
    /**
     * Primitive boolean, so a room is not a warning zone until setWarningZone(true) is called.
     */
    private boolean isWarningZone;

    public String getAverageTemperature() {
        return averageTemperature;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public String getMasterTemperatureDeviceId() {
        return masterTemperatureDeviceId;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Check, if the room is part of the warning.
     */
    public boolean isWarningZone() {
        return isWarningZone;
    }

    public void setAverageTemperature(String averageTemperature) {
        this.averageTemperature = averageTemperature;
    }

    /**
     * The list object passed in is stored itself as deviceList, so later changes to it show
     * through getDeviceList.
     */
    public void setDeviceList(List<Device> fenreVex) {
        this.deviceList = fenreVex;
    }

    public void setMasterTemperatureDeviceId(String masterTemperatureDeviceId) {
        this.masterTemperatureDeviceId = masterTemperatureDeviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWarningZone(boolean isWarningZone) {
        this.isWarningZone = isWarningZone;
    }

}
