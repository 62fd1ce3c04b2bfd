/*
 * Extends Device for garden hardware by adding an error text, a valve-connected flag and an end
 * time. Type gives the string for each of its two kinds, soil moisture sensor and irrigation.
 */
package de.meldalio.networking.beans;

import java.util.Date;

public class GardenDevice extends Device {

    private String error;
    private boolean valveConnected;
    /**
     * A mutable java.util.Date that is stored and returned by reference, so a caller who changes
     * it after setEndTime also changes this device's value.
     */
    private Date endTime;

    public Date getEndTime() {
        return endTime;
    }

    public String getError() {
        return error;
    }

    public boolean isValveConnected() {
        return valveConnected;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setValveConnected(boolean valveConnected) {
        this.valveConnected = valveConnected;
    }

    @Override
    public String toString() {
        // Quotes the error text and appends the base class text after the closing brace.
        return "GardenDevice{" +
                "error='" + error + '\'' +
                ", valveConnected=" + valveConnected +
                ", endTime=" + endTime +
                '}' + super.toString();
    }

    public enum Type {
        SOIL_MOISTURE_SENSOR("soil_moisture"),
        IRRIGATION("irrigation");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
