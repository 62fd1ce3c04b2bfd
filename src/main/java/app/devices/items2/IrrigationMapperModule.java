/*
 * Binds an IrrigationMapper as a DeviceMapper2 via asMapper, rejecting a null result through
 * Dagger's check.
 */
package app.devices.items2;

public final class IrrigationMapperModule {
    public static DeviceMapper2 proxyItemMapper(MapperModule module, IrrigationMapper itemModel) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.asMapper(itemModel));
    }
}
