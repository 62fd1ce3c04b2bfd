/*
 * Adapts a Device2 into this package's Device by copying its fields into the inherited setters
 * once, in the constructor, while keeping the wrapped object. Later changes to the Device2 are not
 * copied again into those fields.
 */
package de.meldalio.networking.beans;

import de.meldalio.networking.enums.DeviceType;

import app.automation10.Device2;
import app.automation10.DeviceStatus;
import app.automation10.OnOffState;

public class SharedDevice extends Device {

    private final Device2 sharedDevice;

    public SharedDevice(Device2 sharedDevice) {
        this.sharedDevice = sharedDevice;
        setType(DeviceType.getEnumFromString(sharedDevice.getType()));
        setUuid(sharedDevice.getUuid());
        setDeviceName(sharedDevice.getName());
        setParentUuid(sharedDevice.getParentUuid());
        setRoomName(sharedDevice.getRoomName());
        setRoomUuid(sharedDevice.getRoomUuid());
        // Status is true for every device status except OFFLINE.
        setStatus(sharedDevice.getStatus() != DeviceStatus.OFFLINE);
        // Battery is reported low only when the battery state is exactly ON.
        setBatteryLow(sharedDevice.getBatteryState() == OnOffState.ON);
        setSetupConfigUid(sharedDevice.getSetupConfigUid());
    }

    public Device2 getSharedDevice() {
        return sharedDevice;
    }
}
