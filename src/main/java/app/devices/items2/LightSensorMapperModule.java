/*
 * Exposes a LightSensorMapper as a DeviceMapper2 through asMapper; Dagger's provides check throws
 * on null.
 */
package app.devices.items2;

public final class LightSensorMapperModule {
    public static DeviceMapper2 proxyBindLightSensorMapper(MapperModule module, LightSensorMapper lightSensorMapper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(lightSensorMapper));
    }
}
