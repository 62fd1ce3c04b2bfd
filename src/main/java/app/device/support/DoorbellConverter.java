/*
 * String converter for door-bird trigger devices that ignores its input. Parsing a string and
 * converting a model both always yield the constant "DOORBELL", so every trigger produces the same
 * value.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DoorBirdTriggerState;

public final class DoorbellConverter extends StringDeviceConverter<DoorBirdTriggerState> {

    DoorbellConverter() {
    }

    @Override
    public boolean supports(DeviceType deviceType) {
        return DeviceType.DOOR_BIRD_TRIGGER == deviceType;
    }

    @Override
    String parseStringValue(String value) {
        return "DOORBELL";
    }

    @Override
    String toStringValue(DoorBirdTriggerState model) {
        return "DOORBELL";
    }
}
