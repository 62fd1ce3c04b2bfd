package app.devices.items2;

/**
 * Static helper that binds HotWaterDeviceMapper as a DeviceMapper2 through the module.
 */
public final class HotWaterDeviceMapperModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindHotWaterMapper2(DeviceMapperModule module, HotWaterDeviceMapper hotWaterDeviceMapper) {
        return X7.f_2.e(module.bindHotWaterMapper2(hotWaterDeviceMapper));
    }
}
