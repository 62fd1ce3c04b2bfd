package app.devices.items2;

/**
 * Static helper that binds SirenItemProvider as a DeviceMapper2 through the module.
 */
public final class SirenItemModule {
    public static DeviceMapper2 proxyBindSirenItem2(DeviceMapperModule module, SirenItemProvider sirenItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.bindSirenItem2(sirenItemProvider));
    }
}
