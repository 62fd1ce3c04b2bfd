/*
 * Device variant carrying a sensor name, reading and unit as separate strings.
 */
package app.device.model;

public class SensorDevice extends SmartDevice {

    private String sensorName;
    /**
     * Stored as text apart from sensorUnit; getValue3 is not overridden, so it returns null rather
     * than this reading.
     */
    private String sensorReading;
    private String sensorUnit;

    public String getSensorReading() {
        return sensorReading;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSensorUnit() {
        return sensorUnit;
    }

    public void setSensorReading(String sensorReading) {
        this.sensorReading = sensorReading;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSensorUnit(String sensorUnit) {
        this.sensorUnit = sensorUnit;
    }
}
