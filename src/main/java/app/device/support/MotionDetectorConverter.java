/*
 * Read-only boolean converter for motion detectors. Only the exact, case-sensitive string "motion"
 * means true; anything else, including null, means false. Converting a model throws
 * UnsupportedOperationException.
 */
package app.device.support;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.MotionDetector;

public final class MotionDetectorConverter extends BooleanDeviceConverter<MotionDetector> {

    MotionDetectorConverter() {
    }

    @Override
    public boolean supports(DeviceType deviceType) {
        return DeviceType.MOTION_DETECTOR == deviceType;
    }

    @Override
    boolean parseBoolean(String value) {
        return "motion".equals(value);
    }

    @Override
    boolean toBoolean(MotionDetector model) {
        throw new UnsupportedOperationException("device not supported");
    }
}
