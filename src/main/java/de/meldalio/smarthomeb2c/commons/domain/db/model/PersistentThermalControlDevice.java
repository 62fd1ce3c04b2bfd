/*
 * Thermostat device model that keeps heating cost savings, saving mode, heating setting, boost
 * state and temperature as raw strings. SavingMode turns the stored saving mode string into a
 * constant, falling back to UNKNOWN. The saving mode is read back with getSavingMode2.
 */
package de.meldalio.smarthomeb2c.commons.domain.db.model;

import app.device.model.SmartDevice;

public class PersistentThermalControlDevice extends SmartDevice {
    private String heatingCostSavings;
    private String savingMode;
    private String heatingSetting;
    private String boostState;
    private String temperature;

    public String getHeatingCostSavings() {
        return heatingCostSavings;
    }

    public String getBoostState() { return boostState; }

    public String getSavingMode2() {
        return savingMode;
    }

    public String getHeatingSetting() {
        return heatingSetting;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setHeatingCostSavings(String heatingCostSavings) {
        this.heatingCostSavings = heatingCostSavings;
    }

    public void setBoostState(String boostState) {
        this.boostState = boostState;
    }

    public void setSavingMode(String savingMode) {
        this.savingMode = savingMode;
    }

    public void setHeatingSetting(String heatingSetting) {
        this.heatingSetting = heatingSetting;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public enum SavingMode {
        UNKNOWN("unknown"),
        COMFORT("comfort"),
        ECONOMY("economy"),
        HIGH_ECONOMY("high_economy");

        private String savingMode;

        SavingMode(String savingMode) {
            this.savingMode = savingMode;
        }

        /**
         * Checks each constant in declaration order, ignoring case, so "ECONOMY" gives ECONOMY and
         * "high_economy" gives HIGH_ECONOMY. Null or an unmatched string gives UNKNOWN, because
         * equalsIgnoreCase(null) returns false.
         */
        public static SavingMode fromString(String value) {
            for (SavingMode mode : values()) {
                if (mode.getSavingMode().equalsIgnoreCase(value)) {
                    return mode;
                }
            }
            return UNKNOWN;
        }

        public String getSavingMode() {
            return savingMode;
        }
    }

    /**
     * Prints only heatingCostSavings, savingMode and temperature.
     */
    @Override
    public String toString() {
        return "PersistentThermalControlDevice{" +
                "heatingCostSavings='" + heatingCostSavings + '\'' +
                ", savingMode='" + savingMode + '\'' +
                ", temperature='" + temperature + '\'' +
                '}';
    }
}
