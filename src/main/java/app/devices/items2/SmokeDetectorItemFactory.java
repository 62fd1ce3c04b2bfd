/*
 * Wraps the given SmokeDetectorItemProvider through module.asMapper and returns it as a
 * DeviceMapper2, throwing if that result is null.
 */
package app.devices.items2;

public final class SmokeDetectorItemFactory {
    public static DeviceMapper2 provideSmokeDetectorItemProvider$device_productRelease(MapperModule module,
            SmokeDetectorItemProvider provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
