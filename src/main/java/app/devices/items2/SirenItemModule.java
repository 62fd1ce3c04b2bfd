/*
 * Exposes the siren item provider as a DeviceMapper2 via asMapper; null is rejected.
 */
package app.devices.items2;

public final class SirenItemModule {
    public static DeviceMapper2 proxyBindSirenItem2(MapperModule module, SirenItemProvider sirenItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(sirenItemProvider));
    }
}
