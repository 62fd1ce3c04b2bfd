package app.devices.items2;

/**
 * Static helper that binds HotCircuitMapper as a DeviceMapper2 through the module.
 */
public final class HotCircuitMapperModule {
    public static DeviceMapper2 proxyBindHotCircuitMapper2(DeviceMapperModule module, HotCircuitMapper hotCircuitMapper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindHotCircuitMapper2(hotCircuitMapper));
    }
}
