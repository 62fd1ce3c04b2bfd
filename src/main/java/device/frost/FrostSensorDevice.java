package device.frost;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * Device state model for Frost Sensor.
 */
public class FrostSensorDevice extends DeviceModel {

    /**
     * State: Detected
     */
    private boolean frostDetected;

    /**
     * Returns if frost is detected
     *
     * @return - true: frost is detected
     */
    public boolean getFrostDetected() {
        return frostDetected;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceType getType() {
        return DeviceType.FROST_SENSOR;
    }

    /**
     * Sets if frost is detected.
     *
     * @param detected - true: frost is detected
     */
    public void setFrostDetected(boolean detected) {
        this.frostDetected = detected;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean stateEquals(DeviceModel other) {
        FrostSensorDevice otherFrostSensor = (FrostSensorDevice) other;
        // Only the frost flag is compared. The cast throws ClassCastException if other is not a
        // FrostSensorDevice.
        return (Boolean.valueOf(this.frostDetected)).equals(otherFrostSensor.frostDetected);
    }

    /**
     * Copy constructor.
     *
     * @param device    Device to be copied
     */
    public FrostSensorDevice(FrostSensorDevice device) {
        // Base fields are copied by the super constructor; this class adds only the frost flag.
        super(device);
        this.frostDetected = device.frostDetected;
    }

    /**
     * Default constructor.
     */
    public FrostSensorDevice() {
    }
}
