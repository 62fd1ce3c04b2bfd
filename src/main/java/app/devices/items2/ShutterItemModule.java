package app.devices.items2;

/**
 * Static helper that binds ShutterItemProvider as a DeviceMapper2 through the module.
 */
public final class ShutterItemModule implements X7.d_2<DeviceMapper2> {
    public static DeviceMapper2 proxyBindShutterItem2(DeviceMapperModule module, ShutterItemProvider shutterItemProvider) {
        return X7.f_2.e(module.bindShutterItem2(shutterItemProvider));
    }
}
