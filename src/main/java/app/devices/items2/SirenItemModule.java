package app.devices.items2;

/**
 * Static helper that binds SirenItemProvider as a DeviceMapper2 through the module.
 */
public final class SirenItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindSirenItem2(DeviceMapperModule module, SirenItemProvider sirenItemProvider) {
        return X7.f_2.e(module.bindSirenItem2(sirenItemProvider));
    }
}
