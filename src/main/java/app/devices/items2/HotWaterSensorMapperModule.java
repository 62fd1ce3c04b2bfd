package app.devices.items2;

/**
 * Static helper that binds HotWaterSensorMapper as a DeviceMapper2 through the module.
 */
public final class HotWaterSensorMapperModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindHotWaterSensorMapper2(DeviceMapperModule module, HotWaterSensorMapper hotWaterSensorMapper) {
        return X7.f_2.e(module.bindHotWaterSensorMapper2(hotWaterSensorMapper));
    }
}
