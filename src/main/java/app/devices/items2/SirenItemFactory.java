/*
 * Wraps the given SirenItemProvider through module.asMapper and returns it as a DeviceMapper2,
 * throwing if that result is null.
 */
package app.devices.items2;

public final class SirenItemFactory {
    public static DeviceMapper2 provideSirenItemProvider$device_productRelease(MapperModule module,
            SirenItemProvider provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
