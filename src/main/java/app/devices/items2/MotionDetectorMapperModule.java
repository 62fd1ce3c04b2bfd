/*
 * Binds a MotionDetectorMapper as a DeviceMapper2 through the module's asMapper, with a null
 * result rejected by Dagger.
 */
package app.devices.items2;

public final class MotionDetectorMapperModule {

    public static DeviceMapper2 proxyBindMotionDetectorMapper(MapperModule module, MotionDetectorMapper factory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(factory));
    }

}
