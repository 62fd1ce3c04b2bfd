/*
 * Persisted record that extends DeviceBase directly rather than SmartDevice. It therefore carries
 * only an id, the pinned flag, a software version and a hardware id, each set independently.
 */
package app.device.model;

public class DeviceIdentity extends DeviceBase {

    private String softwareVersion;
    private String hardwareId;

    public String getHardwareId() {
        return hardwareId;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }
}
