package app.devices.items2;

/**
 * Static helper that binds ValveItemProvider as a DeviceMapper2 through the module.
 */
public final class ValveItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindValveProvider2(DeviceMapperModule module, ValveItemProvider valveItemProvider) {
        return X7.f_2.e(module.bindValveProvider2(valveItemProvider));
    }
}
