package app.devices.items2;

/**
 * Static helper that binds MotionDetectorMapper as a DeviceMapper2 through the module.
 */
public final class MotionDetectorMapperModule implements X7.d_2<DeviceMapper2> {

    public static DeviceMapper2 proxyBindMotionDetectorMapper(DeviceMapperModule module, MotionDetectorMapper factory) {
        return X7.f_2.e(module.bindMotionDetectorMapper(factory));
    }

}
