/*
 * Read-only view of a thermal control device: temperature, heating mode and three savings-result
 * fields, all kept as strings.
 */
package de.meldalio.networking.json;

public class ThermalControlDeviceJson extends AbstractDeviceJson {

    /**
     * There are no setters, so these private fields can be written only through reflection.
     */
    private String temperature;
    private String heatingMode;

    private String savingsResultValue;
    private String savingsResultUnit;
    private String savingsResultFormUrl;

    public String getHeatingMode() {
        return heatingMode;
    }

    public String getSavingsResultFormUrl() {
        return savingsResultFormUrl;
    }

    public String getSavingsResultUnit() {
        return savingsResultUnit;
    }

    public String getSavingsResultValue() {
        return savingsResultValue;
    }

    public String getTemperature() {
        return temperature;
    }

    @Override
    public String toString() {
        // Includes temperature, heating mode and the savings form URL, but leaves out the savings
        // value and unit.
        return "ThermalControlDeviceJson{" +
                "temperature='" + temperature + '\'' +
                ", heatingMode='" + heatingMode + "'" +
                "savingUrl=" + savingsResultFormUrl +
                '}';
    }
}
