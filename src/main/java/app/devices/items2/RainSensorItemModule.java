package app.devices.items2;

/**
 * Static helper that binds RainSensorItemProvider as a DeviceMapper2 through the module.
 */
public final class RainSensorItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindRainItem2(DeviceMapperModule module, RainSensorItemProvider rainSensorItemProvider) {
        return X7.f_2.e(module.bindRainItem2(rainSensorItemProvider));
    }
}
