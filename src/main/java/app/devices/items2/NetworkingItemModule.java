/*
 * Exposes a NetworkingItem as a DeviceMapper2 via asMapper, throwing if that returns null.
 */
package app.devices.items2;

public final class NetworkingItemModule {
    public static DeviceMapper2 proxyBindItem2(MapperModule module, NetworkingItem item) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(item));
    }
}
