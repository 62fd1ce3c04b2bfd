/*
 * Wraps a soil moisture reading as a plain string value in a cloneable device model that always
 * reports itself active and uses its name as status.
 */
package garden.device;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.Activatable;
import de.meldalio.smarthome.android.data.remotecontrol.ControllableDevice;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

import app.device.CloneableDevice;

public class SoilMoistureSensor extends DeviceModel implements Activatable, ControllableDevice, CloneableDevice<SoilMoistureSensor> {

    private volatile String value;

    /**
     * Used by GardenDeviceMapper to store the bean's raw value unchanged.
     */
    public SoilMoistureSensor(final String value) {
        this.value = value;
    }

    public SoilMoistureSensor() {
    }

    /**
     * Copies the base model state and the reading.
     */
    public SoilMoistureSensor(final SoilMoistureSensor from) {
        super(from);
        this.value = from.value;
    }

    @Override
    public boolean isActive() {
        // Always true, whatever the reading.
        return true;
    }

    @Override
    public String getStatus() {
        return getName();
    }

    @Override
    public SoilMoistureSensor cloneDevice() {
        return new SoilMoistureSensor(this);
    }

    @Override
    public DeviceType getType() {
        return DeviceType.GARDEN_SENSOR_SOIL_MOISTURE;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(final String value) {
        this.value = value;
    }

    @Override
    protected boolean stateEquals(final DeviceModel otherState) {
        final SoilMoistureSensor other = (SoilMoistureSensor)otherState;
        // Null-safe comparison: two null readings are equal, and a null never equals a non-null
        // reading.
        return (this.value != null) ?
                this.value.equals(other.value) : other.value == null;
    }

    @Override
    public String toString() {
        // Appends the base model's text after the sensor fields.
        return "SoilMoistureSensor{" +
                "deviceType=" + getType() +
                "value=" + value +
                "} " + super.toString();
    }
}
