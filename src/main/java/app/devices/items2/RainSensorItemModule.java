package app.devices.items2;

/**
 * Static helper that binds RainSensorItemProvider as a DeviceMapper2 through the module.
 */
public final class RainSensorItemModule implements dagger.internal.Factory<DeviceMapper2> {
    public static DeviceMapper2 proxyBindRainItem2(DeviceMapperModule module, RainSensorItemProvider rainSensorItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindRainItem2(rainSensorItemProvider));
    }
}
