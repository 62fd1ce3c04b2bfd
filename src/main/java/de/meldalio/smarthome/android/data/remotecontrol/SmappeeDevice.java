/*
 * Models a device holding firmware version, serial number, annual consumption and its format as
 * strings, all filled through setters. stateEquals compares the serial number and firmware
 * version, each with null matching only null. The annual consumption value and its format take no
 * part in the comparison.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class SmappeeDevice extends DeviceModel {
    private String firmwareVersion;
    private String serialNumber;
    private String annualConsumption;
    private String annualConsumptionFormat;

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.SMAPPEE_DEVICE;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        // The serial number is checked first, and a mismatch returns false before the firmware
        // version is looked at.
        SmappeeDevice sd = (SmappeeDevice) that;
        String serialNumber = this.serialNumber;
        if (serialNumber != null ? !serialNumber.equals(sd.serialNumber) : sd.serialNumber != null) {
            return false;
        }
        String firmwareVersion = this.firmwareVersion;
        if (firmwareVersion != null) {
            return firmwareVersion.equals(sd.firmwareVersion);
        }
        if (sd.firmwareVersion == null) {
            return true;
        }
        return false;
    }

    public void setAnnualConsumption(String annualConsumption) {
        this.annualConsumption = annualConsumption;
    }

    public void setAnnualConsumptionFormat(String annualConsumptionFormat) {
        this.annualConsumptionFormat = annualConsumptionFormat;
    }
}
