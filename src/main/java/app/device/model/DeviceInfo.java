/*
 * Persisted record on DeviceBase holding a serial number and a firmware version. It has no device
 * type, display texts or value accessors, since it does not extend SmartDevice.
 */
package app.device.model;

public class DeviceInfo extends DeviceBase {

    private String serialNumber;
    private String firmwareVersion;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
