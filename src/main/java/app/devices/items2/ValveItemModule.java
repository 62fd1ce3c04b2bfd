package app.devices.items2;

/**
 * Static helper that binds ValveItemProvider as a DeviceMapper2 through the module.
 */
public final class ValveItemModule {
    public static DeviceMapper2 proxyBindValveProvider2(MapperModule module, ValveItemProvider valveItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(valveItemProvider));
    }
}
