/*
 * Registers a HotCircuitMapper as a DeviceMapper2 via asMapper; Dagger's provides check rejects a
 * null result.
 */
package app.devices.items2;

public final class HotCircuitMapperModule {
    public static DeviceMapper2 proxyBindHotCircuitMapper2(MapperModule module, HotCircuitMapper hotCircuitMapper) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(hotCircuitMapper));
    }
}
