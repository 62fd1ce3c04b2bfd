/*
 * Models a vehicle sensor whose entire state is its DeviceType, chosen by VehicleDeviceConverter.
 * It never reports itself as remote controllable. Equality and copying both depend only on that
 * type.
 */
package app.vehicle;

import app.device.CloneableDevice;
import app.device.RemoteControllable;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

public class VehicleSensorModel extends DeviceModel implements RemoteControllable, CloneableDevice<VehicleSensorModel> {

    private final DeviceType deviceType;

    public VehicleSensorModel(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public VehicleSensorModel cloneDevice() {
        return new VehicleSensorModel(this);
    }

    @Override
    public DeviceType getType() {
        return deviceType;
    }

    @Override
    public boolean isRemoteControllable() {
        return false;
    }

    @Override
    protected boolean stateEquals(DeviceModel other) {
        VehicleSensorModel o = (VehicleSensorModel) other;
        // Enum identity comparison; two sensors of the same type are equal in state.
        return deviceType == o.deviceType;
    }

    @Override
    public String toString() {
        return "VehicleSensor"
            + "{deviceType=" + deviceType + "} "
            + super.toString();
    }

    public VehicleSensorModel(VehicleSensorModel other) {
        super(other);
        this.deviceType = other.getType();
    }

    VehicleSensorModel() {
        // The cast selects the DeviceType constructor, which a bare null could not choose over the
        // copy constructor; getType then returns null.
        this((DeviceType) null);
    }

}
