/*
 * Wraps the given TunableWhiteColorItem through module.asMapper and returns it as a DeviceMapper2,
 * throwing if that result is null.
 */
package app.devices.items2;

public final class DoorItemFactory {
    public static DeviceMapper2 provideTunableWhiteColorItemProvider$device_productRelease(MapperModule module,
            TunableWhiteColorItem provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
