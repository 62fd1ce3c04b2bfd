/*
 * Device variant holding a zone code and a zone name as independent strings; getValue3 is not
 * overridden, so it returns null.
 */
package app.device.model;

public class ZoneDevice extends SmartDevice {

    private String zoneCode;
    private String zoneName;

    public String getZoneCode() {
        return zoneCode;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
