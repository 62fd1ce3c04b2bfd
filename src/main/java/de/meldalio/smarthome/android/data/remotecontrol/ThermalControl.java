/*
 * Models a thermal control device that holds comfort, economy and target temperatures plus
 * operating and saving modes, all as caller-set strings. The nested SavingMode enum maps a
 * saving-mode string to a constant without regard to case. stateEquals compares the saving mode,
 * the three temperatures and the operating mode, while the heating cost savings and their unit
 * take no part. setTemperature writes the target temperature, and both setEconomyTemperature and
 * setSavingsUrl write economyTemperature, so whichever of the two runs last decides that value.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import de.meldalio.networking.enums.DeviceType;

public class ThermalControl extends DeviceModel {
    private String comfortTemperature;
    private String economyTemperature;
    private String operatingMode;
    private String savingMode;
    private String targetTemperature;
    private String heatingCostSavings;
    private String heatingCostSavingsUnit;

    public static enum SavingMode {
        UNKNOWN("unknown"),
        COMFORT("comfort"),
        ECONOMY("economy"),
        HIGH_ECONOMY("high_economy");
        
        private String savingMode;

        private SavingMode(String mode) {
            this.savingMode = mode;
        }

        /**
         * Scans the constants in declaration order and returns the first whose text matches
         * without regard to case. For example "ECONOMY" gives ECONOMY and "high_economy" gives
         * HIGH_ECONOMY. Null or unrecognised text gives UNKNOWN, since equalsIgnoreCase returns
         * false for null.
         */
        public static SavingMode fromString(String s) {
            SavingMode[] values = values();
            for (SavingMode sm : values) {
                if (sm.getSavingMode().equalsIgnoreCase(s)) {
                    return sm;
                }
            }
            return UNKNOWN;
        }

        public String getSavingMode() {
            return this.savingMode;
        }
    }

    public String getComfortTemperature() {
        return this.comfortTemperature;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.THERMAL_CONTROL;
    }

    public String getEconomyTemperature() {
        return this.economyTemperature;
    }

    public void setSavingMode(String savingMode) {
        this.savingMode = savingMode;
    }

    public void setOperatingMode(String operatingMode) {
        this.operatingMode = operatingMode;
    }

    public void setComfortTemperature(String comfortTemperature) {
        this.comfortTemperature = comfortTemperature;
    }

    public void setEconomyTemperature(String economyTemperature) {
        this.economyTemperature = economyTemperature;
    }

    public void setTemperature(String targetTemperature) {
        this.targetTemperature = targetTemperature;
    }

    @Override
    protected boolean stateEquals(DeviceModel that) {
        ThermalControl tc = (ThermalControl) that;
        // Each field is compared with null matching only null, and the first mismatch returns
        // false.
        if (this.savingMode != null ? !this.savingMode.equals(tc.savingMode) : tc.savingMode != null) {
            return false;
        }
        if (this.comfortTemperature != null ? !this.comfortTemperature.equals(tc.comfortTemperature) : tc.comfortTemperature != null) {
            return false;
        }
        if (this.economyTemperature != null ? !this.economyTemperature.equals(tc.economyTemperature) : tc.economyTemperature != null) {
            return false;
        }
        if (this.targetTemperature != null ? !this.targetTemperature.equals(tc.targetTemperature) : tc.targetTemperature != null) {
            return false;
        }
        if (this.operatingMode != null) {
            return this.operatingMode.equals(tc.operatingMode);
        }
        if (tc.operatingMode == null) {
            return true;
        }
        return false;
    }

    public void setHeatingCostSavings(String heatingCostSavings) {
        this.heatingCostSavings = heatingCostSavings;
    }

    public void setHeatingCostSavingsUnit(String heatingCostSavingsUnit) {
        this.heatingCostSavingsUnit = heatingCostSavingsUnit;
    }

    /**
     * The gateway's savings results page, which the thermal control screen reads as the economy value.
     */
    public void setSavingsUrl(String savingsUrl) {
        this.economyTemperature = savingsUrl;
    }
}
