/*
 * Wraps the given ShutterItemProvider through module.asMapper and returns it as a DeviceMapper2,
 * throwing if that result is null.
 */
package app.devices.items2;

public final class ShutterItemFactory {
    public static DeviceMapper2 provideShutterItemProvider$device_productRelease(MapperModule module,
            ShutterItemProvider provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
