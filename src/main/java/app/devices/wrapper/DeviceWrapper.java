package app.devices.wrapper;

import app.automation10.Device2;
import app.device.CloneableDevice;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;

/**
 * A device of the shared device definitions (app.automation10.Device2) held as a DeviceModel, so
 * that the registry, lists and binders handle it like every other device. Its type is the
 * DeviceType whose text is the device's type name.
 */
public class DeviceWrapper extends DeviceModel implements CloneableDevice<DeviceWrapper> {

    private final Device2 device;

    public DeviceWrapper(Device2 device) {
        this.device = device;
        setUuid(device.getUuid());
        setName(device.getName());
        setRoomId(device.getRoomUuid());
        setRoomName(device.getRoomName());
    }

    protected DeviceWrapper(DeviceWrapper from) {
        super(from);
        this.device = from.device.cloneDevice();
    }

    @Override
    public DeviceWrapper cloneDevice() {
        return new DeviceWrapper(this);
    }

    public Device2 getDevice() {
        return device;
    }

    public Device2 getWrappedDevice() {
        return device;
    }

    @Override
    public DeviceType getType() {
        return DeviceType.getEnumFromString(device.getType());
    }

    @Override
    protected boolean stateEquals(DeviceModel o) {
        return device.matches(((DeviceWrapper) o).device);
    }
}
