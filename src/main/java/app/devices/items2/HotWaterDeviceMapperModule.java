/*
 * Binds a HotWaterDeviceMapper as a DeviceMapper2 through asMapper, with Dagger throwing if the
 * result is null.
 */
package app.devices.items2;

public final class HotWaterDeviceMapperModule {
    public static DeviceMapper2 proxyBindHotWaterMapper2(MapperModule module, HotWaterDeviceMapper hotWaterDeviceMapper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(hotWaterDeviceMapper));
    }
}
