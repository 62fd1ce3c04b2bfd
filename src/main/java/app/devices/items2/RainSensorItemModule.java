/*
 * Binds the rain sensor item provider as a DeviceMapper2 via asMapper; Dagger rejects null.
 */
package app.devices.items2;

public final class RainSensorItemModule {
    public static DeviceMapper2 proxyBindRainItem2(MapperModule module, RainSensorItemProvider rainSensorItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(rainSensorItemProvider));
    }
}
