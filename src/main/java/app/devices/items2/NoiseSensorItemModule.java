package app.devices.items2;

/**
 * Static helper that binds NoiseSensorItemProvider as a DeviceMapper2 through the module.
 */
public final class NoiseSensorItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindNoiseItem2(DeviceMapperModule module, NoiseSensorItemProvider noiseSensorItemProvider) {
        return X7.f_2.e(module.bindNoiseItem2(noiseSensorItemProvider));
    }
}
