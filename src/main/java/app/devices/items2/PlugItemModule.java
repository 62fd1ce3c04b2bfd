package app.devices.items2;

/**
 * Static helper that binds PlugItemProvider as a DeviceMapper2 through the module.
 */
public final class PlugItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindPlugItem2(DeviceMapperModule module, PlugItemProvider plugItemProvider) {
        return X7.f_2.e(module.bindPlugItem2(plugItemProvider));
    }
}
