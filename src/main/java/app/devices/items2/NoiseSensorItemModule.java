/*
 * Binds the noise sensor item provider as a DeviceMapper2 through asMapper; Dagger rejects a null
 * result.
 */
package app.devices.items2;

public final class NoiseSensorItemModule {
    public static DeviceMapper2 proxyBindNoiseItem2(MapperModule module, NoiseSensorItemProvider noiseSensorItemProvider) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(noiseSensorItemProvider));
    }
}
