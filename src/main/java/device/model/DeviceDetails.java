/*
 * A plain mutable record extending DeviceBase. Each field is written only by its setter and read
 * only by its getter, with no checks, conversion or copying, so a setter stores null or an empty
 * string as given. Every String field and updatedAt start as null; timestamp starts at 0.
 * Related-looking fields are fully independent: setting one never changes another.
 */
package device.model;

import app.device.model.DeviceBase;

/** One stored record of a device, as the record tables hold it. */
public class DeviceDetails extends DeviceBase {

    private String category;
    private String deviceName;
    /**
     * A primitive long, so a record whose timestamp was never set reads 0 here, whereas updatedAt
     * reads null.
     */
    private long timestamp;
    private String serialNumber;
    private String macAddress;
    private String firmwareVersion;
    /**
     * Separate from model: setModelName and setModel each change only their own field.
     */
    private String modelName;
    private String hardwareVersion;
    /**
     * Room and location are two independent strings; neither is derived from the other.
     */
    private String room;
    private String location;
    private String deviceLabel;
    /**
     * Separate from state; the two are stored and returned independently.
     */
    private String status;
    private String manufacturer;
    private String productCode;
    private String model;
    private String description;
    private String state;
    private String type;
    private String groupId;
    /**
     * Boxed Long, so null means the value was never set. Unboxing getUpdatedAt() into a long
     * throws NullPointerException while it is null.
     */
    private Long updatedAt;
    /**
     * Independent of firmwareVersion and hardwareVersion; setting one leaves the others as they
     * were.
     */
    private String version;
    private String identifier;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDeviceLabel() {
        return deviceLabel;
    }

    public void setDeviceLabel(String deviceLabel) {
        this.deviceLabel = deviceLabel;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
