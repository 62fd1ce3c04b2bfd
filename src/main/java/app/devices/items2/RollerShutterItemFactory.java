/*
 * Wraps the given WindowContactMapper through module.asMapper and returns it as a DeviceMapper2,
 * throwing if that result is null.
 */
package app.devices.items2;

public final class RollerShutterItemFactory {
    public static DeviceMapper2 provideWindowContactMapper$device_productRelease(MapperModule module,
            WindowContactMapper provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
