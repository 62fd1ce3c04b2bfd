/*
 * Binds the plug item provider as a DeviceMapper2 via asMapper; Dagger rejects null.
 */
package app.devices.items2;

public final class PlugItemModule {
    public static DeviceMapper2 proxyBindPlugItem2(MapperModule module, PlugItemProvider plugItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(plugItemProvider));
    }
}
