/*
 * Wraps the given RemoteItemProvider through module.asMapper and returns it as a DeviceMapper2,
 * throwing if that result is null.
 */
package app.devices.items2;

public final class SwitchItemFactory {
    public static DeviceMapper2 provideRemoteItemProvider$device_productRelease(MapperModule module,
            RemoteItemProvider provider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(provider));
    }
}
