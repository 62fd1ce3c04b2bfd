/*
 * Binds the shutter item provider as a DeviceMapper2 via asMapper; Dagger rejects null.
 */
package app.devices.items2;

public final class ShutterItemModule {
    public static DeviceMapper2 proxyBindShutterItem2(MapperModule module, ShutterItemProvider shutterItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(shutterItemProvider));
    }
}
