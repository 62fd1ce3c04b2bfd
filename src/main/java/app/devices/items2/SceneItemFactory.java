/*
 * Wraps the given TunableWhiteBulbItem through module.asMapper and returns it as a DeviceMapper2,
 * throwing if that result is null.
 */
package app.devices.items2;

public final class SceneItemFactory {
    public static DeviceMapper2 provideTunableWhiteBulbItemProvider$device_productRelease(MapperModule module,
            TunableWhiteBulbItem provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
