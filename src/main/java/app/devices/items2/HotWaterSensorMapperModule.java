package app.devices.items2;

/**
 * Static helper that binds HotWaterSensorMapper as a DeviceMapper2 through the module.
 */
public final class HotWaterSensorMapperModule {
    public static DeviceMapper2 proxyBindHotWaterSensorMapper2(DeviceMapperModule module, HotWaterSensorMapper hotWaterSensorMapper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindHotWaterSensorMapper2(hotWaterSensorMapper));
    }
}
