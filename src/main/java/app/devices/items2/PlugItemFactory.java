/*
 * Wraps the given TalveRaMapper through module.asMapper and returns it as a DeviceMapper2,
 * throwing if that result is null.
 */
package app.devices.items2;

public final class PlugItemFactory {
    public static DeviceMapper2 provideTalveRaMapper$device_productRelease(MapperModule module,
            TalveRaMapper provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
