/*
 * Wraps a HotWaterSensorMapper as a DeviceMapper2 using the module's asMapper; a null mapper
 * result makes Dagger's check throw.
 */
package app.devices.items2;

public final class HotWaterSensorMapperModule {
    public static DeviceMapper2 proxyBindHotWaterSensorMapper2(MapperModule module, HotWaterSensorMapper hotWaterSensorMapper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(hotWaterSensorMapper));
    }
}
