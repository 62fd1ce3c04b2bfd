package app.devices.items2;

/**
 * Static helper that binds IrrigationMapper as a DeviceMapper2 through the module.
 */
public final class IrrigationMapperModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyItemMapper(DeviceMapperModule module, IrrigationMapper itemModel) {
        return X7.f_2.e(module.itemMapper(itemModel));
    }
}
