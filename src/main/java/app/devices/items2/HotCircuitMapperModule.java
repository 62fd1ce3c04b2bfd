package app.devices.items2;

/**
 * Static helper that binds HotCircuitMapper as a DeviceMapper2 through the module.
 */
public final class HotCircuitMapperModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindHotCircuitMapper2(DeviceMapperModule module, HotCircuitMapper hotCircuitMapper) {
        return X7.f_2.e(module.bindHotCircuitMapper2(hotCircuitMapper));
    }
}
